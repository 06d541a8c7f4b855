#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (classes into target/aar-classes, resources for aapt), then runs
# Debian's aapt over src/main/res and the AARs' res: R for the app (com.netflix.nfgsdk) and each library
# package, the packaged resources for Robolectric, and Robolectric's test_config.properties. The ids in R
# are not constants, as in a library module, so classes compiled before a resource is added keep their ids.
# The framework attributes newer than aapt's framework that the libraries read get their indexes back in R
# (newattrs.py, with their ids from $2, the host's android-all jar).
set -euo pipefail
target=$1 androidall=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
classes=$target/aar-classes
mkdir -p "$aars" "$classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # aapt 1 links against API 29: resources for newer platforms stay out
  if [ -d "$dir/res" ]; then
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    python3 "$root/build/fixres.py" "$dir/res"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  touch "$dir/.done"
done

res_args=()
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --non-constant-id \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" \
  --custom-package com.netflix.nfgsdk --extra-packages "$extra"
python3 "$root/build/newattrs.py" "$gen" "$androidall" "$target/aar-files"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
PROPS
