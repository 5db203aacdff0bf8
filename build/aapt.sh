#!/usr/bin/env bash
# R for com.galbevel.connect.core, and the resource APK that Robolectric reads, made by Debian's aapt
# from src/main/AndroidManifest.xml and src/main/res.
set -euo pipefail
base=$1; target=$2; framework=$3
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
# The AARs whose classes read their own R (constraintlayout's styleables, WorkManager's bools) get
# one too, from their res merged after the SDK's.
aarres=(); for r in "$target"/aar-x/constraintlayout-*/res "$target"/aar-x/work-runtime-*/res; do [ -d "$r" ] && aarres+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --extra-packages androidx.constraintlayout.widget:androidx.work \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${aarres[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galbevel.connect.core
PROPS
