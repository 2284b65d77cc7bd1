#!/bin/bash
# Does for the Maven build what Android's Gradle plugin would: puts each AAR's classes on the
# classpath, compiles the app's and the AARs' resources with aapt into the R classes and the
# resource package, and tells Robolectric where that package and the manifest are.
# Usage: bash build/resources.sh <target dir> <framework-res.apk>
set -e
T=$(cd "$1" && pwd)
FW=$2
BASE=$(dirname "$T")
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=()
PKGS=()
for aar in "$T"/aars/*.aar; do
    d="${aar%.aar}"
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    case "$d" in
        *monitor*|*espresso*) out="$T/test-classes" ;;
        *) out="$T/classes" ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && RES+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
    -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.brirorex.app_new
PROPS
