#!/usr/bin/env bash
# Called by Maven (generate-sources). Turns the AAR dependencies that maven-dependency-plugin copied to
# target/aars into: (1) their classes, unpacked into target/classes so that kotlinc, javac, surefire and
# exec see them; (2) one resource APK + R.java (for the app package and for every library package) made
# by Debian's aapt; (3) com/android/tools/test_config.properties telling Robolectric where they are.
# usage: android-prepare.sh <basedir> <build dir> <app package> <extra packages, colon separated> [<not-compiled list>]
set -euo pipefail
B=$1; T=$2; PKG=$3; EXTRA=${4:-}; NC=${5:-$1/tools/not-compiled.txt}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "ERROR: run: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1; }
X=$T/aar; GEN=$T/generated-sources/r; CL=$T/classes; TC=$T/test-classes/com/android/tools; SRC=$T/src
rm -rf "$X" "$GEN" "$SRC"; mkdir -p "$X" "$GEN" "$CL" "$TC" "$SRC"
# Every source folder into one tree, less the first-commit files that do not compile yet (tools/not-compiled.txt).
ROOTS=(001_com/src/main/java 002_com/src/main/java commons/src/main/java repository/src/main/java app/src/main/java stubs/*/java)
for r in "${ROOTS[@]}"; do [ -d "$B/$r" ] && cp -r "$B/$r/." "$SRC/"; done
{ grep -v '^\s*\(#\|$\)' "$NC" || true; } | sed 's|^[^ ]*/java/||' | while read -r f; do rm -f "$SRC/$f"; done
APPRES=(); for r in app/src/main/res commons/src/main/res 001_com/src/main/res 002_com/src/main/res stubs/design/res; do [ -d "$B/$r" ] && APPRES+=(-S "$B/$r"); done
ASSETS=(); [ -d "$B/002_com/src/main/assets" ] && ASSETS=(-A "$B/002_com/src/main/assets")
RES=(); PKGS=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$CL" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$CL" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$p" ]; then PKGS+=("$p=$d/R.txt"); fi
done
# aapt1 (API 29 framework) vs resources written for aapt2: rewrite the unpacked AAR res (see aapt1-compat.pl).
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$T/fw-attrs.txt"
perl "$B/tools/aapt1-compat.pl" "$T/fw-attrs.txt" "$X"/*/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/app/src/main/AndroidManifest.xml" "${APPRES[@]}" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J "$GEN" -F "$T/resources.ap_" --custom-package "$PKG" ${EXTRA:+--extra-packages "$EXTRA"} --output-text-symbols "$T"
# library R classes: only their own symbols (full-size R for 35 packages would be ~90 MB of Java)
perl "$B/tools/lib-r.pl" "$T/R.txt" "$GEN" "${PKGS[@]}"
# Stale Hilt root markers from a previous build make the Hilt pass skip generating the component: remove them.
rm -rf "$CL"/dagger/hilt/internal/aggregatedroot/codegen "$CL"/dagger/hilt/internal/processedrootsentinel/codegen "$CL"/dagger/hilt/internal/componenttreedeps/codegen
cat > "$TC/test_config.properties" <<PROPS
android_merged_manifest=$B/app/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prepare: $(ls "$T"/aars/*.aar | wc -l) AARs, ${#RES[@]} res args, library R for ${#PKGS[@]} AARs"
