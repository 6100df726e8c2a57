#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): unpacks the fetched AARs, links the resources with Debian's aapt into the
# package that Robolectric loads, writes the R classes, and copies src/main/java less the files that
# build/excluded-sources.txt names into target/src, the compilers' source root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk

# AARs: classes (and libs/*.jar) onto the class path through target/classes; res and R.txt kept per AAR.
uz() { unzip -q -o "$@" || [ $? -eq 11 ]; }  # 11: an excluded pattern matched nothing
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      uz "$aar" -d "$d" -x 'jni/*'
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then uz "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class'; fi
      done
    fi
  done
}
mkdir -p $T/classes $T/test-classes
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

# Sources: everything under src/main/java but the excluded files.
rm -rf $T/src && mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
sed -e 's/[[:space:]]*#.*//' -e '/^[[:space:]]*$/d' build/excluded-sources.txt > $T/excluded.txt
if missing=$(grep -vxFf $T/all-sources.txt $T/excluded.txt); then
  echo "excluded-sources.txt names files that do not exist:"; echo "$missing"; exit 1
fi
grep -vxFf $T/excluded.txt $T/all-sources.txt > $T/included-sources.txt || true
tar -C src/main/java -cf - -T $T/included-sources.txt | tar -C $T/src -xf -
# X.2.java holds a second class X (the X.java beside it stays out): javac reads it only as X.java.
find $T/src -name '*.2.java' | while read -r f; do mv -n "$f" "${f%.2.java}.java"; done
echo "prepare: $(wc -l < $T/included-sources.txt) of $(wc -l < $T/all-sources.txt) first-commit sources in the build"

# Resources: the app's res over the AARs' res, linked against the framework.
python3 build/resfix.py $T/aar-res $T/aar-x/*/
res=(-S src/main/res)
for d in $T/aar-res/*/res; do res+=(-S "$d"); done
rm -rf $T/generated-sources/r $T/r-txt $T/resources.ap_ && mkdir -p $T/generated-sources/r $T/r-txt
aapt package -f -x -M build/framework-ext/AndroidManifest.xml -S build/framework-ext/res -F $T/framework-ext.apk
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FW" -I $T/framework-ext.apk \
  --extra-packages vng.com.sdk -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $T/resources.ap_ 2>&1 \
  | grep -v 'ResourceType W\|libpng warning\|nothing matches overlay' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed"; exit 1; }
# The committed cyvonix/ddtank/origin/twhk/my/R.java is the app's R (its ids are pinned in res/values/public.xml).
rm -rf $T/generated-sources/r/cyvonix
python3 build/rgen.py $T/r-txt/R.txt $T/generated-sources/r $T/aar-x/*/

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=cyvonix.ddtank.origin.twhk.my
PROPS

# The stand-in server's certificate for the hosts in stubs/server/hosts, and the trust store that holds it.
bash stubs/server/make-cert.sh $T > $T/make-cert.log 2>&1 || { cat $T/make-cert.log; exit 1; }
