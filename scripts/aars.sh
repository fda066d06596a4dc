#!/bin/bash
# Unpacks the AARs: their classes onto the class path, their res/ folders and packages for aapt,
# which writes R for the app and for every library package, and the .ap_ that Robolectric reads.
set -e
rm -rf target/aar; mkdir -p target/aar target/classes target/test-aar-classes
S=""; P=""
for a in target/deps/*.aar target/test-deps/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); d=target/aar/$n; mkdir -p "$d"; (cd "$d" && unzip -qo "../../../$a")
  case "$a" in target/test-deps/*) out=target/test-aar-classes ;; *) out=target/classes ;; esac
  [ -f "$d/classes.jar" ] && (cd "$out" && unzip -qo "../aar/$n/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
mkdir -p target/generated-sources/r target/classes/com/android/tools
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $S --extra-packages "${P#:}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
printf 'android_resource_apk=%s\n' "$PWD/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
