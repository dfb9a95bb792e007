#!/usr/bin/env python3
"""Unpacks the AAR libraries that Maven copied to target/aar-files:
classes.jar and libs/*.jar into target/classes, AndroidManifest.xml and res/ into target/aars/<name>/.
Their res/ is written for aapt2; Debian's aapt (API 29) reads it once these are rewritten:
<id name=".."/> as <item type="id" ../>, <macro> values inlined where @macro/.. names them,
no format on android: attributes inside declare-styleable, dimens given as fractions as fraction items, @+id where a file names an id first with @id,
no framework attributes and no resource folders (-v30 and up) newer than API 29."""
import io, os, re, sys, zipfile

target = sys.argv[1]
SKIP = ("module-info.class", "META-INF/versions/")
NEWER = "lStar"
NEWER_ATTRS = re.compile(r'\s*<item name="android:(%s)">[^<]*</item>|\s*<attr name="android:(%s)"\s*/>|\s+android:(%s)="[^"]*"'
                         % (NEWER, NEWER, NEWER))
NEWER_STYLEABLES = set()  # styleables that lose android:lStar here; aapt.sh puts it back into their R arrays


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for n in jar.namelist():
            if n.endswith("/") or n.startswith(SKIP) or n.endswith((".SF", ".RSA", ".DSA")):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(n))


def fix_xml(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'="@id/', '="@+id/', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for s in re.finditer(r'<declare-styleable name="([^"]+)">((?:(?!</declare-styleable>).)*)', text, re.S):
        if re.search(r'<attr name="android:(%s)"' % NEWER, s.group(2)):
            NEWER_STYLEABLES.add(s.group(1))
    return NEWER_ATTRS.sub("", text)


src = os.path.join(target, "aar-files")
for aar in sorted(os.listdir(src)):
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(src, aar)) as z:
        entries = [n for n in z.namelist() if not n.endswith("/")]
        macros = {}
        for n in entries:
            if n.startswith("res/values") and n.endswith(".xml"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2)
        for n in entries:
            data = z.read(n)
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unpack_jar(data, os.path.join(target, "classes"))
                continue
            if n != "AndroidManifest.xml" and not n.startswith("res/"):
                continue
            api = re.search(r"-v(\d+)(?:-|/)", n)
            if api and int(api.group(1)) > 29:
                continue
            if n.startswith("res/") and n.endswith(".xml"):
                data = fix_xml(data.decode("utf-8"), macros).encode("utf-8")
            out = os.path.join(target, "aars", name, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)
with open(os.path.join(target, "lstar-styleables.txt"), "w") as f:
    f.write("\n".join(sorted(NEWER_STYLEABLES)))
