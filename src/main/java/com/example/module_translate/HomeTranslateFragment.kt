/*
 * Shows a banner with today's date, a picture picked by day number and a random sentence pair
 * fetched through the view model, and routes the three entry areas and the search box to the
 * translation activities. initView draws the daily section first and then wires the click and
 * keyboard handlers. An information-flow ad is loaded into binding.adFlow on every resume and
 * released when the fragment is destroyed.
 */
package com.example.module_translate

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.doOnKeyboardEnter
import com.lansadex.lib_base.utils.DateTimeUtils
import com.example.module.database.dao.PengYouQuanViewModel
import com.example.module_translate.databinding.D1128FragmentHomeTranslateBinding
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class HomeTranslateFragment : BaseFragment<PengYouQuanViewModel, D1128FragmentHomeTranslateBinding>(
    D1128FragmentHomeTranslateBinding::inflate,
    modelClz = PengYouQuanViewModel::class.java
) {
    override fun initView() {
        setTopView(binding.ivBanner)

        initMeiRiYiJu()
        initEvent()
    }

    private fun initMeiRiYiJu() {
        val now = System.currentTimeMillis()
        binding.tvDate.text = DateTimeUtils.toDateTime(now, "yyyy.MM.dd")

        val nowDay = DateTimeUtils.toDay(now)
        val pictures = listOf(
            R.mipmap.pic_001,
            R.mipmap.pic_002,
            R.mipmap.pic_003,
            R.mipmap.pic_004,
            R.mipmap.pic_005,
            R.mipmap.pic_006,
            R.mipmap.pic_007
        )
        // The day number from toDay cycles through the seven pictures, so, for example, day 15
        // gives 15 % 7 = 1, which is pic_002, and the same picture repeats every seven days.
        binding.ivMeiRiYiJuBanner.setImageResource(pictures[nowDay%pictures.size])

        model.getData("经典台词") {
            // Entries are drawn at random until one has non-empty English text; return@getData
            // leaves only the callback, and the chosen entry fills both text views.
            while (true) {
                val next = it.random()
                if (next.textEn.isNotEmpty()) {
                    binding.tvMeiRiYiJuEn.text = next.textEn
                    binding.tvMeiRiYiJuZh.text = next.textZh
                    return@getData
                }
            }
        }
    }

    private fun initEvent() {
        binding.lWenBenFanYi.setOnClickListener {
            TranslateTextActivity.start(context)
        }
        binding.lPaiZhaoFanYi.setOnClickListener {
            TranslateCameraActivity.start(requireActivity())
        }
        binding.lYuYinFanYi.setOnClickListener {
            TranslateRecordActivity.start(requireActivity())
        }
        binding.lTranslate.setOnClickListener {
            goTranslateTextWithSearchText()
        }
        binding.etvSearch.doOnKeyboardEnter {
            goTranslateTextWithSearchText()
        }
    }

    /**
     * Whatever is typed is forwarded as-is, even an empty string, so the text screen opens
     * pre-filled with the search box contents.
     */
    private fun goTranslateTextWithSearchText() {
        val source = binding.etvSearch.text.toString()
        TranslateTextActivity.start(context, source)
    }

    override fun onResume() {
        super.onResume()
        // Running in onResume rather than initView requests a fresh ad each time the fragment
        // becomes visible again.
        loadInformationFlowAd(binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }
}
