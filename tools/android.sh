#!/usr/bin/env bash
# Build step for what Maven cannot do with Android libraries: unpacks the AARs that Maven copied to
# <build>/aar-files, puts their classes in <build>/classes, compiles src/main/res with Debian's aapt
# into the R classes (the app's, com.melsalix.tpv's and each library's) and the resource package
# Robolectric loads, and writes <build>/cp.txt, the whole class path.
# Usage: tools/android.sh <build dir> <framework-res.apk>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=$2
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"

res_args=()
packages=com.melsalix.tpv
for aar in "$out"/aar-files/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qqo "$jar" -d "$out/classes" -x 'META-INF/*' 'module-info.class'
        done
        # aapt 1 knows <item type="id"> but not the newer <id> tag, takes no format on android: attributes
        # and wants @+id for an id used before it is declared.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
                -e 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    -J "$out/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$out/resources.ap_"

mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.melsalix.cubanacan
EOF

echo "$(cat "$out/cp-deps.txt"):$out/classes" > "$out/cp.txt"
