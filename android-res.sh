#!/bin/sh
# Makes R and the binary resource apk with Debian's aapt (see README). Arguments: the main AARs'
# classpath, then the test-only AARs' classpath (each ':'-separated, either may be empty).
set -e
out=target/generated-sources/r
rm -rf target/aar "$out" && mkdir -p target/aar "$out" target/classes target/test-classes
res="-S src/main/res"
packages=com.obvavo.core
unpack() { # aar, folder for its classes
    dir=target/aar/$(basename "$1" .aar)
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && unzip -qo "$OLDPWD/$dir/classes.jar"); fi
}
for aar in $(echo "$1" | tr ':' ' '); do
    unpack "$aar" target/classes
    dir=target/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
for aar in $(echo "$2" | tr ':' ' '); do
    unpack "$aar" target/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res -A src/main/assets \
    --extra-packages "$packages" -J "$out" -F target/app.ap_
