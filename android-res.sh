#!/usr/bin/env bash
# Called by pom.xml (generate-sources): puts each AAR's classes on the class path (target/classes),
# links src/main/res with every library's res/ through Debian's aapt into target/res.ap_ with R
# for the app and each library package, and points Robolectric at the manifest and that apk.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for a in $T/aars/*.aar; do
  d=$T/aars/$(basename "$a" .aar)/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes
  done
  [ -d "$d"res ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/res.ap_ \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  -J $T/generated-sources/r --extra-packages "$extra"
# R is compiled here: the exclude list keeps the committed R.java, at the same path, out of javac.
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)
assets=src/main/assets; [ -d $assets ] || { assets=$T/assets; mkdir -p $assets; }
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/res.ap_
android_merged_assets=$PWD/$assets
android_custom_package=com.dorsatro.consumerapp.wifismartmeterapp
P
