#!/usr/bin/env bash
# Unpacks the AARs (classes.jar for javac, res/ for aapt), then links the app's resources:
# R.java with final ids into target/generated-sources/r, everything else into target/resources.ap_.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar/x && mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
args=() pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    d=$t/aar/x/$(basename "$aar" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    case "$aar" in
        $t/aar/main/*) out=$t/classes ;;
        *) [ -f "$t/aar/main/$(basename "$aar")" ] && continue; out=$t/test-classes ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*'
    case "$aar" in $t/aar/main/*) ;; *) continue ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        args+=(-S "$d/res"); pkgs+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    ${extra:+--extra-packages "$extra"} -J $t/generated-sources/r -F $t/resources.ap_
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
