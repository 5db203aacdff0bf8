#!/usr/bin/env bash
# R for com.galbevel.connect.core, and the resource APK that Robolectric reads, made by Debian's aapt
# from src/main/AndroidManifest.xml and src/main/res.
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages androidx.constraintlayout.widget \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$target/aar-x/constraintlayout-1.1.3/res" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galbevel.connect.core
PROPS
