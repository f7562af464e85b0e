#!/bin/bash
# generate-sources step of the build (pom.xml), run from the project root:
#  1. target/src-active: src/main/java as hard links, less the files listed in not-compiling.txt
#  2. the classes.jar (and libs/*.jar) of every AAR unpacked into target/classes
#  3. the parcelize compiler plugin, relocated for kotlin-maven-plugin (build/relocate.py)
#  4. aapt: R.java for the app and for every R package that the code or the AARs use, the resource package,
#     and Robolectric's test_config.properties
# usage: build/prepare.sh <target dir> <list of files not compiling> <parcelize plugin jar> <framework-res.apk> <android-all.jar>
set -euo pipefail
T=$1; LIST=$2; PARCELIZE=$3; FW=$4; ANDROID_ALL=$5
B=$(cd "$(dirname "$0")/.." && pwd); BUILD=$B/build
cd "$B"

rm -rf "$T/src-active"; mkdir -p "$T"
cp -al src/main/java "$T/src-active"
[ -f "$LIST" ] && { grep -v '^\s*\(#\|$\)' "$LIST" || true; } | sed 's#^src/main/java/##' | (cd "$T/src-active" && xargs -r rm -f)

AARS=$(cd "$T/aar" && ls *.aar | sort | md5sum | cut -c1-32)
if [ "$(cat "$T/aar.stamp" 2>/dev/null)" != "$AARS" ]; then
  rm -rf "$T/aar-jars" "$T/aar-res"; mkdir -p "$T/aar-jars" "$T/aar-res" "$T/classes"
  for f in "$T"/aar/*.aar; do
    n=$(basename "$f" .aar)
    unzip -qo "$f" 'classes.jar' 'libs/*.jar' -d "$T/aar-jars/$n" 2>/dev/null || true
    mkdir -p "$T/aar-res/$n"; unzip -qo "$f" 'res/*' 'AndroidManifest.xml' -d "$T/aar-res/$n" 2>/dev/null || true
  done
  for j in $(find "$T/aar-jars" -name '*.jar' | sort); do unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || [ $? = 11 ]; done
  # aapt1 (Android 10) can't read aapt2-era AAR values: rewrite them once
  aapt dump resources "$FW" | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z-]+/[A-Za-z0-9_.]+' | awk '{print $4}' \
    | sed 's/^android://' | sort -u > "$T/fw-names.txt"
  REMOVED_STYLEABLE_OUT="$T/removed-styleable.txt" python3 "$BUILD/fix-res.py" "$T/fw-names.txt" $(ls -d "$T"/aar-res/*/res 2>/dev/null)
  echo "$AARS" > "$T/aar.stamp"
fi

[ -f "$T/parcelize-compiler.jar" ] || python3 "$BUILD/relocate.py" "$PARCELIZE" "$T/parcelize-compiler.jar"

S_ARGS=(); PKGS=()
[ -d src/main/res ] && S_ARGS+=(-S src/main/res)
[ -d src/main/assets ] && S_ARGS+=(-A src/main/assets)
for d in "$T"/aar-res/*/; do
  [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && PKGS+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
APP=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
# R packages that the code names: imports of X.R, X.R.type.name written out, bare R in a file of package X;
# a package that holds its own R class keeps it
OWN_R=$(find src/main/java -name R.java -o -name R.kt | sed 's#^src/main/java/##; s#/R\.\(java\|kt\)$##; s#/#.#g')
CODE_PKGS=$( { grep -rhoE '^import [a-zA-Z0-9_.]+\.R(\.[a-z]+)?;?\s*$' src/main/java | sed -E 's/^import //; s/;?\s*$//; s/\.R(\.[a-z]+)?$//'
  grep -rhoE '\b[a-z][a-zA-Z0-9_]*(\.[a-zA-Z0-9_]+)+\.R\.[a-z]+\.' src/main/java | sed -E 's/\.R\.[a-z]+\.$//'
  grep -rlE '(^|[^.a-zA-Z0-9_])R\.(layout|id|string|drawable|color|dimen|style|styleable|attr|anim|raw|menu|font|array|plurals|integer|bool|xml|navigation)\b' src/main/java \
    | xargs grep -LE '^import [a-zA-Z0-9_.]+\.R(\.[a-z]+)?;?\s*$' | xargs -r grep -hm1 -oE '^package [a-zA-Z0-9_.]+' | cut -d' ' -f2
  } | sort -u)
EXTRA=$(printf '%s\n' "${PKGS[@]}" $CODE_PKGS | sort -u | grep -vxF -e "$APP" $(printf -- '-e %s ' $OWN_R) | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/generated-test-resources/robolectric/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${S_ARGS[@]}" -I "$FW" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
python3 "$BUILD/patch-r.py" "$T/removed-styleable.txt" "$ANDROID_ALL" "$T/generated-sources/r"
# one R with every resource, for the app's package; the R of each other package only inherits its fields
# (static fields resolve through superclasses, in javac, kotlinc and the JVM alike)
APP_R="$T/generated-sources/r/${APP//.//}/R.java"
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(grep -oE '^    public static class [a-z]+' "$APP_R" | awk '{print $4}')
for p in ${EXTRA//:/ }; do
  d="$T/generated-sources/r/${p//.//}"; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP.R.$t {}"; done; echo "}"; } > "$d/R.java"
done
cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
P
