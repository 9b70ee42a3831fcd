#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar, puts its classes on the class path
# (target/classes) and compiles src/main/res with the AARs' res into R classes and a resource package.
set -e
B=${B:-$PWD/target}
S=""; P=""
mkdir -p $B/classes
for a in $B/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf $a)
  [ -f $d/classes.jar ] && (cd $B/classes && jar xf $d/classes.jar)
  if [ -d "$d/res" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
mkdir -p $B/generated-sources/r $B/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $B/generated-sources/r \
  --extra-packages "${P#:}" -F $B/resources.ap_
cat > $B/generated-test-resources/com/android/tools/test_config.properties <<EOT
android_resource_apk=$B/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=lorviren.hashcloud
EOT
