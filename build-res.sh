#!/bin/sh
# Links the app's resources with those of its AARs through Debian's aapt, makes R and
# unpacks each AAR's classes into target/classes.
set -e
cd "$(dirname "$0")"
T="${1:-target}"
rm -rf $T/aar-x; mkdir -p $T/aar-x $T/classes $T/generated-sources/r
RES=""; PKGS=""
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar)
  mkdir -p $T/aar-x/$n
  unzip -qo "$aar" -d $T/aar-x/$n
  [ -f $T/aar-x/$n/classes.jar ] && unzip -qo $T/aar-x/$n/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $T/aar-x/$n/res ] && RES="$RES -S $T/aar-x/$n/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar-x/$n/AndroidManifest.xml | head -1)
  [ -n "$p" ] && PKGS="$PKGS${PKGS:+:}$p"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $RES --auto-add-overlay \
  --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -J $T/generated-sources/r -F $T/resources.ap_
