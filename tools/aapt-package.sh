#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes and res) and runs aapt: R sources for the app and the
# libraries, and target/resources.ap_ with the manifest, resources and assets for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar" "$target/aar-classes" "$target/test-aar-classes" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/aar-classes" "$target/test-aar-classes" "$target/generated-sources/r"

res_dirs=()
packages=()
unpack() { # $1 aar file, $2 classes dir, $3 "res" when its resources go to aapt
    local dir="$target/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    [ "${3:-}" = res ] || return 0
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$target"/aar-files/*.aar; do unpack "$aar" "$target/aar-classes" res; done
for aar in "$target"/test-aar-files/*.aar; do
    [ -f "$target/aar-files/$(basename "$aar")" ] || unpack "$aar" "$target/test-aar-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
