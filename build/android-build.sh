#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: puts the classes of the AAR libraries on the
# class path, generates R with Debian's aapt (resources, manifest and assets packed for
# Robolectric), and builds the native engine's stand-in (stubs/libsmma) with gcc.
# Usage: android-build.sh <target dir> <java home>
set -euo pipefail
target=$1
jdk=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # <aar dir> <classes dir>
    local aar name
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        rm -rf "$target/aar-x/$name"
        mkdir -p "$target/aar-x/$name"
        unzip -qo "$aar" -d "$target/aar-x/$name"
        for jar in "$target/aar-x/$name"/classes.jar "$target/aar-x/$name"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
        done
    done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

# R for the app, for the SDK's resource package and for every AAR package, from the merged resources
res=(-S src/main/res)
packages=(com.veldenia.vvutils)
for aar in "$target"/aar/*.aar; do
    dir=$target/aar-x/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.veldenia.tsapplock
PROPS

# The native engine's stand-in, found through java.library.path
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libsmma.so" stubs/libsmma/*.c -lm
