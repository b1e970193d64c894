#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AARs copied by maven-dependency-plugin,
# puts classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
# and runs aapt: R.java for the app and every library package, plus target/res.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ex() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$OLDPWD/$1"); fi; }
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in "$T"/aars/$scope/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$scope/$(basename "$a" .aar)
    rm -rf "$d"; ex "$a" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && ex "$j" "$out"; done
    [ $scope = main ] || continue
    if [ -d "$d/res" ]; then  # aapt1 does not know the short <id name=".."/> form
      { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
      res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
mkdir -p $T/generated-sources/r
pkgs+=(com.lansadex.module_audio_converter com.example.module_translate)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" -I "$FW" \
  -J $T/generated-sources/r -F $T/res.ap_ --extra-packages "$extra"
