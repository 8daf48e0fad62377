#!/bin/bash
# Puts the AARs' classes on the class path and builds R and the resource table with aapt.
set -e
T=${1:-target}
mkdir -p $T/classes $T/res $T/generated-sources/r
S=""; P=""
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
  case $f in *aar-test*) mkdir -p $T/aar-test/monitor; cp $d/classes.jar $T/aar-test/monitor/; continue;; esac
  unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $d/res ] || continue
  rm -rf $T/res/$n; cp -r $d/res $T/res/$n
  # aapt 10 is older than these resources: three rewrites make them compile
  find $T/res/$n -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find $T/res/$n -path '*layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  S="$S -S $T/res/$n"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.sabpaisa.gateway.android.sdk
P
