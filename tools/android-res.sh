#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin copied the AARs).
#  1. explode every AAR: classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test-only)
#  2. aapt: app res + every AAR's res -> R.java for the app and for every library package, resources.ap_
#  3. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
# usage: android-res.sh <basedir> <build-dir> <app-package> <framework-res.apk>
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FRAMEWORK=$4
MAIN=$T/aar/main; ALL=$T/aar/all; EXP=$T/aar/exploded
GEN=$T/generated-sources/r
mkdir -p "$EXP" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

res_args=(); pkgs=()
shopt -s nullglob
for aar in "$ALL"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$EXP/$name
  if [ -f "$MAIN/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  stamp=$dest/.aar/$name                # exploded and fixed up by an earlier build: keep it
  fresh=1; [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && [ -d "$d" ] && fresh=0
  if [ $fresh = 1 ]; then
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qq -o "$j" -d "$dest"
  done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ $fresh = 1 ]; then
    # aapt2-only shorthand that Debian's aapt (v1) rejects: <id name="x"/> -> <item name="x" type="id"/>,
    # <font name="x"> likewise; attributes newer than Debian's framework-res (API 29), such as android:lStar, go
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item name="\1" type="id"/>#g' \
      -e 's#<font name="([^"]+)">([^<]*)</font>#<item name="\1" type="font">\2</item>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]+)"#<attr name="android:\1"#g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e '/android:lStar/d' {} +
    # resources for API 30+ name framework attributes and colours that API 29's table lacks
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?' -exec rm -rf {} +
    # aapt2 takes @id/x ahead of its @+id/x; aapt (v1) needs the +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    # <macro name="m">v</macro> (aapt2 only): put v where @macro/m stands, then drop the macros
    python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
if macros:
    for f in files:
        t = open(f, encoding='utf-8').read()
        u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), u)
        if u != t:
            open(f, 'w', encoding='utf-8').write(u)
PY
    fi
    res_args+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  # a library needs its own R class if it has resources (R.txt not empty)
  if [ -n "$p" ] && [ -s "$d/R.txt" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
  mkdir -p "$dest/.aar"; touch "$stamp"
done
rm -rf "$T/classes/META-INF/versions" "$T/test-classes/META-INF/versions" \
      "$T/classes/module-info.class" "$T/test-classes/module-info.class"
# the identity-verification SDK's own packages read the app's resources through their own R
pkgs+=(com.melvadex.libsmileid com.lanrenix.smileidui)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$T/assets; mkdir -p "$ASSETS"; }
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
echo "android-res: $(ls "$ALL" | wc -l) AARs, ${#pkgs[@]} library R packages, R.java in $GEN"
