#!/usr/bin/env bash
# The Android part of the Maven build, which Maven can't do itself:
#  - puts the classes of each AAR that Maven copied to target/aar/{main,test} on the class path
#    (target/classes, or target/test-classes for AARs that only the tests use);
#  - runs aapt (v1) over src/main/res and each AAR's res/: the R classes of the app and of every
#    library package go to target/generated-sources/r, the packaged resources to target/resources.ap_,
#    which Robolectric loads.
# Usage: tools/android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
out=$target/aar-unpacked
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_dirs=()
packages=()
unpack() { # aar, classes dir
    local aar=$1 classes=$2 name dir
    name=$(basename "$aar" .aar)
    dir=$out/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$classes" = "$target/classes" ]; then
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_dirs+=(-S "$dir/res")
        fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}

declare -A main_aars=()
for aar in "$target"/aar/main/*.aar; do
    main_aars[$(basename "$aar")]=1
    unpack "$aar" "$target/classes"
done
for aar in "$target"/aar/test/*.aar; do
    [ -n "${main_aars[$(basename "$aar")]:-}" ] || unpack "$aar" "$target/test-classes"
done

# R packages that the code imports besides the app's own.
packages+=(com.ralbelix.extras app)
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"
