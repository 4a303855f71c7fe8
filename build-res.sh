#!/usr/bin/env bash
# Resource step of the Maven build (phase generate-sources, after copy-dependencies):
# unpacks each AAR's classes onto target/classes, compiles the app's and the AARs' resources
# with Debian's aapt (v1) into target/resources.ap_ and R.java files, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$fw" ] || ! command -v unzip >/dev/null; then
    if [ "$(id -u)" = 0 ]; then
        apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
    else
        echo "build-res.sh: needs aapt, android-framework-res and unzip (apt-get install)" >&2; exit 1
    fi
fi

ap=$t/resources.ap_
if [ -f "$ap" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$t/aar" build-res.sh -newer "$ap" 2>/dev/null | head -1)" ]; then
    exit 0
fi

rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
resdirs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    x=$t/aar-x/$name
    unzip -q -o "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$t/classes"
    done
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && resdirs+=(-S "$x/res")
done

# aapt v1 rejects three forms that aapt2 accepts: rewrite the unpacked AAR copies.
python3 - "$t/aar-x" <<'PY'
import os, re, sys
for d, _, files in os.walk(sys.argv[1]):
    if '/res/' not in d + '/':
        continue
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(d, f)
        s = open(p, encoding='utf-8').read()
        o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
        if '/layout' in d:
            for m in set(re.findall(r'"@id/([\w.]+)"', s)):
                plus = s.find('"@+id/%s"' % m)
                if plus < 0 or plus > s.find('"@id/%s"' % m):
                    s = s.replace('"@id/%s"' % m, '"@+id/%s"' % m, 1)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
PY

# R for every package whose R is used: seen inside the AAR classes, and imported by the app.
pkgs=$( { grep -rhoaE '[a-z][a-z0-9_]*(/[a-z][a-zA-Z0-9_]*)+/R\$[a-z]+' "$t/classes" 2>/dev/null || true
          grep -rhoE '^import [a-z][a-zA-Z0-9_.]*\.R;' src/main/java stubs 2>/dev/null | sed 's/^import //;s/;$//' || true
          grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.[a-z]+\.' src/main/java 2>/dev/null | sed -E 's/\.R\.[a-z]+\.$/.R/' || true; } |
        sed -E 's#/R\$[a-z]+$##;s#\.R$##;s#/#.#g' | grep -vE '^(com\.callelio\.mall|android)$' | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" -S src/main/res "${resdirs[@]}" \
    "${assets[@]}" -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$ap"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$ap
android_custom_package=com.callelio.mall
PROPS
