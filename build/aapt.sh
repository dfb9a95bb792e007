#!/usr/bin/env bash
# Links the app's resources with those of the AAR libraries (unpacked by the build into target/aars)
# using Debian's aapt against Debian's framework-res.apk (API 29), and writes:
#   target/generated-sources/r/**/R.java   R classes of the app and of every library package
#   target/resources.ap_                   the resource APK that Robolectric loads
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

python3 "$base/build/android_libs.py" "$target"

res_args=(-S "$base/src/main/res")
packages=(com.belravel.common.android)
for dir in "$target"/aars/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
done
# Packages whose code takes R from the app's merged resources.
while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < "$base/build/r-packages.txt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.belravel.nba.mobileapp' | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -J "$target/generated-sources/r" \
  --custom-package com.belravel.nba.mobileapp \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belravel.nba.mobileapp
PROPS
