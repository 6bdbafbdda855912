#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars): their classes go into
# target/classes (test ones into target/test-classes), their res into target/aar-res. Then Debian's
# aapt generates R for the app and for each library package whose classes read R, and packages the
# resources and assets that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
T=target
APP=com.sahuduiyi.senhaquyi.uznuhke
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { # aar, classes dir
  local n; n=$(basename "$1" .aar); local d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    if [ -f "$d/classes.jar" ]; then mkdir -p "$d/cls" && unzip -qo "$d/classes.jar" -d "$d/cls"; fi
  fi
  [ -d "$d/cls" ] && cp -r "$d/cls/." "$2/"
  return 0
}
RES=(); PKGS=(org.litepal com.bytedance.sdk.openadsdk)
for a in $T/aars/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -d "$d/fixed" ]; then
      cp -r "$d/res" "$d/fixed"
      find "$d/fixed" -name '*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")[^>]*/>#<item type="id" name=\1/>#g' \
        -e 's#(<attr name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#"@id/#"@+id/#g' {} +
    fi
    RES+=(-S "$d/fixed")
  fi
  if [ -d "$d/cls" ] && grep -rqa "${pkg//.//}/R\\$" "$d/cls"; then PKGS+=("$pkg"); fi
done
for a in $T/test-aars/*.aar; do [ -e "$a" ] && unpack "$a" $T/test-classes; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=$APP
P
