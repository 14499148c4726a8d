#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied the AAR files (plexus-archiver has no
# 'aar' unarchiver, so unpack-dependencies can't open them).
#
# 1. Unpacks every AAR in T/aar-files (main) and T/test-aar-files (test only)
#    into T/aar/<name> and T/test-aar/<name> (only when the .aar is newer).
# 2. Rewrites the few aapt2-only constructs in the AARs' res/ that aapt v1 rejects:
#      <id name="x"/>                       -> <item type="id" name="x"/>   (lifecycle 2.6, savedstate 1.2)
#      <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.x)
#      <dimen name="x">30%</dimen>          -> <item type="dimen" format="fraction" ..>
#      attr="@id/x" (forward ref) in layout -> attr="@+id/x"                (material time picker)
# 3. Extracts each AAR's classes.jar (+ libs/*.jar) into T/classes (main AARs)
#    or T/test-classes (test AARs), so javac and surefire see them.
# 4. Runs aapt v1 once over the app res + every AAR res, producing
#      T/generated-sources/r: R.java for the app package and for every library
#        package with a non-empty R.txt (library bytecode reads <its pkg>.R.*),
#        all carrying the ids of the APK below;
#      T/resources.ap_: resources.arsc + compiled XML + binary manifest, which
#        Robolectric loads via android_resource_apk in test_config.properties.
#
# usage: android-resources.sh TARGET_DIR MANIFEST APP_RES [FRAMEWORK_APK] [EXTRA_PKGS]
#   EXTRA_PKGS: colon-separated packages besides the manifest's that read the app's R (same ids)
set -euo pipefail
T=$1 MANIFEST=$2 APP_RES=$3
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
APP_EXTRA=${5:-}
ASSETS=$(dirname "$MANIFEST")/assets
GEN_DIR=$T/generated-sources/r AP_FILE=$T/resources.ap_

unpack() { # $1 = dir of .aar files, $2 = unpack root, $3 = classes dir
  local f d
  mkdir -p "$2" "$3"
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[a-z|]*" name="android:([^"]*)"[[:space:]]*/>#<attr name="android:\1"/>#g' \
          -e 's#<dimen name="([^"]*)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
          {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$3"
    done
  done
  return 0
}
unpack "$T/aar-files" "$T/aar" "$T/classes"
unpack "$T/test-aar-files" "$T/test-aar" "$T/test-classes"

# Skip aapt when nothing it reads changed, so javac doesn't recompile the R classes.
if [ -s "$AP_FILE" ] && [ -d "$GEN_DIR" ] && [ -z "$(find "$APP_RES" "$MANIFEST" $( [ -d "$ASSETS" ] && echo "$ASSETS") "$T/aar" "$0" "$FRAMEWORK" -newer "$AP_FILE" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

res_args=() pkgs=() asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" ${APP_EXTRA//:/ } | sort -u | paste -sd: -)

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
# -S order = overlay priority: app res first, then the libraries.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN_DIR" -F "$AP_FILE"
echo "aapt: R.java for $(find "$GEN_DIR" -name R.java | wc -l) packages; $AP_FILE $(stat -c %s "$AP_FILE") bytes"
