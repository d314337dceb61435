#!/usr/bin/env bash
# Build step (run by Maven from the project folder): puts the unpacked AARs' classes into target/classes,
# runs aapt on the manifest, src/main/res and the libraries' resources to generate R for the app and for
# each library package, makes the resource APK that Robolectric loads, and writes Robolectric's test config.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
target=${TARGET:-target}
manifest=${MANIFEST:-src/main/AndroidManifest.xml}
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || [ -d "$dir" ]
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$manifest
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.zentenex.voicechanger
PROPS
