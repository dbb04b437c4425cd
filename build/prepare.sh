#!/usr/bin/env bash
# Puts the AARs that Maven copied on the class path and makes R and the resource table with one aapt call.
# Argument: the build directory (target/).
set -euo pipefail
B=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aars" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"
res=() pkgs=
for aar in "$B"/aar-deps/*.aar; do
    name=$(basename "$aar" .aar) dir="$B/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        # Robolectric's own AARs belong to the tests
        case $name in androidx.test*) out=$B/test-classes ;; *) out=$B/classes ;; esac
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    fi
    case $name in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs=${pkgs:+$pkgs:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" \
    -I "$FRAMEWORK" -J "$B/generated-sources/r" --extra-packages "$pkgs" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
PROPS
