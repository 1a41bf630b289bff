#!/usr/bin/env bash
# Explodes the AARs that Maven copied, puts their classes on the class paths and
# compiles the app's resources with theirs through aapt into R classes and a resources apk.
set -euo pipefail
T=target
# unzip exits 11 when the META-INF exclusion matches nothing
classes() { unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
pkgs="com.gallania.amazing:com.velromex:lib.frame:com.libtx:com.example.libwawaget"
resargs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && classes "$dir/classes.jar" $T/classes
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && classes "$j" $T/classes; done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resargs+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
for aar in $T/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$T/aar/$name.aar" ] && continue
  dir=$T/aar-x/test-$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && classes "$dir/classes.jar" $T/test-classes
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
