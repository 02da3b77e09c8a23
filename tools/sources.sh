#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java and stubs/, less the entries of README's
# "## Left out of the build" (lines "- `path`: why"; a path ending in / names a folder).
# usage: sources.sh <basedir> <build-dir>   ->  <build-dir>/src/{main,stubs}
set -euo pipefail
BASE=$1; OUT=$2/src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -al "$BASE/src/main/java" "$OUT/main"
if [ -d "$BASE/stubs" ]; then cp -al "$BASE/stubs" "$OUT/stubs"; else mkdir -p "$OUT/stubs"; fi
n=0
while IFS= read -r path; do
  case "$path" in
    src/main/java/*) rel=${path#src/main/java/}; rm -rf "${OUT:?}/main/$rel"; n=$((n+1)) ;;
    stubs/*) rel=${path#stubs/}; rm -rf "${OUT:?}/stubs/$rel"; n=$((n+1)) ;;
  esac
done < <(awk '/^## Left out of the build[[:space:]]*$/{on=1; next} /^## /{on=0} on' "$BASE/README.md" \
         | sed -n 's/^[-*] `\([^`]*\)`.*/\1/p')
echo "sources: $n entries left out; $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files to compile"
# javac's second pass (Dagger over the Hilt component tree) runs only when its sources look stale
rm -f "$2"/classes/com/symelix/qwilihub/SymelixApplication_HiltComponents*.class \
      "$2"/classes/com/symelix/qwilihub/Hilt_SymelixApplication*.class
