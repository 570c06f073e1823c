#!/usr/bin/env bash
# The Android build's resource step, run by Maven before javac: unpacks each aar dependency (its
# classes into target/classes, its res beside), compiles the app's and the libraries' resources
# with Debian's aapt into the resource apk that Robolectric loads, and writes R for the libraries'
# packages. The app's own R is the committed R.java, whose ids src/main/res/values/public.xml keeps.
set -euo pipefail
target=${1:-target}
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/classes"

res=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# The API 29 framework that aapt reads has no special-use service type; Robolectric reads the
# manifest itself from src/main.
sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > "$target/aar/AndroidManifest.xml"

# The first library package takes aapt's main R, so that no second app R is written.
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay -M "$target/aar/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.ap_" \
    -J "$target/generated-sources/r" --custom-package "${packages[0]}" --extra-packages "$extra"
