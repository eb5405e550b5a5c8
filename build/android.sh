#!/usr/bin/env bash
# The Android steps of the Maven build (called by exec-maven-plugin in generate-sources):
# unpacks every AAR that Maven copied to <target>/aar (classes into target/classes, test AARs into
# target/test-classes), then runs Debian's aapt over src/main/res and each AAR's res to make R.java
# for the app and every AAR package, and the resources apk that Robolectric reads through
# com/android/tools/test_config.properties.
set -euo pipefail

root=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-unpacked

rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes
    case "$name" in androidx.test*) classes=$target/test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
    has_res=false
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        has_res=true
        res_args+=(-S "$dir/res")
    fi
    if $has_res || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
find "$target/classes" "$target/test-classes" -name module-info.class -delete

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" \
    -M "$root/src/main/AndroidManifest.xml" \
    "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I "$framework" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=io.zentaza.mibplustestnet
EOF
