#!/usr/bin/env bash
# Links the app's resources with those of the AAR libraries (unpacked by the build into target/aars)
# using Debian's aapt against Debian's framework-res.apk (API 29), and writes:
#   target/generated-sources/r/**/R.java   R classes of the app and of every library package
#   target/resources.ap_                   the resource APK that Robolectric loads
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

python3 "$base/build/android_libs.py" "$target"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aars/*/; do
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
done
# Packages whose code takes R from the app's merged resources.
while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < "$base/build/r-packages.txt"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.belravel.nba.mobileapp' | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -J "$target/generated-sources/r" \
  --custom-package com.belravel.nba.mobileapp \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"

# Every package's R holds the same ids: the app's R keeps them, each other package's R class names the
# app's nested classes as its own supertypes (static fields resolve through them, in javac, Kotlin and the JVM).
python3 - "$target/generated-sources/r" <<'PY'
import os, re, sys
root = sys.argv[1]
app = os.path.join(root, "com/belravel/nba/mobileapp/R.java")
text = open(app).read()
# android:lStar (API 31), which aapt1 does not know, goes back into the styleables that name it, in id order.
LSTAR = 0x0101056f
for name in open(os.path.join(root, "../../lstar-styleables.txt")).read().split():
    m = re.search(r"(public static final int\[\] %s = \{)([^}]*)\}" % name, text)
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:m.start(2)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + text[m.end(2):]
    text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % name,
                  lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", text)
    text = text.replace(m.group(1), "public static final int %s_android_lStar = %d;\n        %s" % (name, pos, m.group(1)), 1)
open(app, "w").write(text.replace("public static final class", "public static class"))
kinds = re.findall(r"public static final class (\w+) \{", text)
for d, _, files in os.walk(root):
    for f in files:
        path = os.path.join(d, f)
        if f != "R.java" or path == app:
            continue
        pkg = re.search(r"^package ([\w.]+);", open(path).read(), re.M).group(1)
        body = "".join("    public static final class %s extends com.belravel.nba.mobileapp.R.%s {}\n" % (k, k) for k in kinds)
        open(path, "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
PY

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belravel.nba.mobileapp
PROPS
