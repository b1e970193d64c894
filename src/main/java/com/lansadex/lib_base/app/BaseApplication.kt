/*
 * Stores itself in the companion's application field for code without a Context, then sets up
 * DialogX, Logger's Android output and ARouter.
 */
package com.lansadex.lib_base.app

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.kongzue.dialogx.DialogX
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

open class BaseApplication : Application() {

    companion object {
        /**
         * Null until onCreate runs; AppConfigInfo and MMKVUtils unwrap it with !!, so they must
         * not be used before then.
         */
        var application: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        DialogX.init(this)
        Logger.addLogAdapter(AndroidLogAdapter())
        // ARouter finds its generated route classes by scanning dex files, which the JVM doesn't have:
        // hand it this app's groups and arouter-api's own (its interceptor service) before it starts.
        val groups = HashMap<String, Class<out IRouteGroup>>()
        `ARouter$$Root$$app`().loadInto(groups)
        `ARouter$$Root$$arouterapi`().loadInto(groups)
        // Each group class is instantiated by its no-argument constructor and registered under its
        // group name before ARouter.init runs.
        groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.newInstance()) }
        ARouter.init(this)
    }
}
