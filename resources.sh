#!/usr/bin/env bash
# Build step (run by Maven in target/): unzips the AARs that Maven copied to target/aars (the support library's
# classes to target/classes, androidx.test's to target/test-classes), then compiles the app's res with theirs into
# R classes (target/gen) and the resource APK that Robolectric reads through test_config.properties.
# Arguments: the project's folder, and the framework-res.apk to link against.
set -e
base=$1
rm -rf aar gen; mkdir -p aar gen classes test-classes/com/android/tools
res=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=classes; case $a in aars/androidx.*) out=test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$2" -J gen -F resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
  -S "$base/src/main/res" "${res[@]}"
# The first commit's Manifest.java is the one that stays.
find gen -name Manifest.java -delete
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.rentavo.approvas\n' \
  "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
