#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt 1 (run by Maven at generate-sources):
# unpacks each AAR that Maven copied to target/aar (classes into target/classes, or
# target/test-classes for the test AARs), rewrites the three aapt2 forms that aapt 1 rejects,
# makes R for com.ixvinia.vpn, one small R per library package, and the resource APK that
# Robolectric loads.
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes
rm -rf $GEN && mkdir -p $GEN
RES_ARGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  case $name in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
      find "$d/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
        -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ ! -f "$out/.aar-$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    touch "$out/.aar-$name"
  fi
  if [ "$out" = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J $GEN -F $T/resources.ap_ --output-text-symbols $T

# One R per library package, holding that library's own symbols with the ids of the app's R.
for m in $T/aar-x/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  echo "$pkg $d/R.txt"
done | sort | awk '{ files[$1] = files[$1] " " $2 } END { for (p in files) print p files[p] }' |
while read -r pkg files; do
  [ "$pkg" = com.ixvinia.vpn ] && continue
  dir=$GEN/${pkg//.//}
  mkdir -p "$dir"
  cat $files | sort -u -k2,3 | awk -v pkg="$pkg" -v app=$T/R.txt '
    BEGIN {
      while ((getline line < app) > 0) {
        split(line, f, " "); v = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); ids[f[2] " " f[3]] = v
      }
    }
    { key = $2 " " $3; if (key in ids) { n[$2]++; body[$2] = body[$2] "    public static final " $1 " " $3 " = " ids[key] ";\n" } }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' > "$dir/R.java"
done
