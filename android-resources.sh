#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after the AARs are copied to target/aar/{main,test}.
# Puts each AAR's classes on the class path and compiles all resources with Debian's aapt into
# target/generated-sources/r (R of the app and of every AAR package) and target/resources.ap_.
set -euo pipefail
shopt -s nullglob
cd target
mkdir -p classes aar-test-classes generated-sources/r
res=() packages="" sep=""
for aar in aar/*/*/*.aar; do
    dir=$(dirname "$aar")
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        aar/main/*)
            unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
            if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            packages="$packages$sep$package" sep=":" ;;
        *)
            unzip -qo "$dir/classes.jar" -d aar-test-classes -x 'META-INF/*' ;;
    esac
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
