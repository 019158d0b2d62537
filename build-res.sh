#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes) and compiles the app's and the
# libraries' resources with aapt into R.java (target/generated-sources/r) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools $T/assets/katex/fonts
# KaTeX for KatexView, from Debian's libjs-katex (the WebView reads only the .woff2 fonts)
KATEX=/usr/share/javascript/katex
cp -L $KATEX/katex.min.css $KATEX/katex.min.js $KATEX/contrib/auto-render.js $T/assets/katex/
cp $KATEX/fonts/*.woff2 $T/assets/katex/fonts/
RES_ARGS=""
PACKAGES=""
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -exec sed -i \
                -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's/"@id\//"@+id\//g' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS="$RES_ARGS -S $dir/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then
        PACKAGES="${PACKAGES:+$PACKAGES:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets -A $T/assets $RES_ARGS \
    -I $FRAMEWORK --extra-packages "$PACKAGES" \
    -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
EOF
