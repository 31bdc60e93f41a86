#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR dependencies (Maven puts no AAR on a class path),
# compiles the Android resources with aapt into R classes and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar-unpacked $t/aar-classes/main $t/aar-classes/test $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=(com.selrotix.core)
unpack() { # $1 = aar folder, $2 = main|test
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        d=$t/aar-unpacked/$name
        if [ ! -d "$d" ]; then
            mkdir -p "$d" && unzip -qo "$aar" -d "$d"
            for jar in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$t/aar-classes/$2"
            done
        fi
        if [ "$2" = main ]; then
            [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
            if [ -s "$d/R.txt" ]; then
                pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
            fi
        fi
    done
}
unpack $t/aar/main main
for aar in $t/aar/test/*.aar; do [ -e "$t/aar/main/$(basename "$aar")" ] || { mkdir -p $t/aar/testonly; cp -u "$aar" $t/aar/testonly/; }; done
unpack $t/aar/testonly test
cp -ru $t/aar-classes/main/. $t/classes/
cp -ru $t/aar-classes/test/. $t/test-classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/foodsafety.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$PWD/$t/foodsafety.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selrotix.foodsafety
CFG
