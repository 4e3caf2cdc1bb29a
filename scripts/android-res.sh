#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path, so this unpacks each AAR
# that the build copied to target/aar: its classes into target/classes, its res for aapt. Debian's
# aapt then makes R for the app and every AAR package, and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$t/classes"; fi
    # MoPub's resources need AppCompat; only its classes are taken
    case "$aar" in *mopub*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 rejects <id name="x"/> in values
        find "$d/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Robolectric finds the app through this file on the test class path
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=get.photo.instagram.likes.followers.more
PROPS
