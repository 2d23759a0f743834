#!/usr/bin/env python3
"""Unpacks the AARs that Maven gathered into target/aars, puts their classes into
target/classes, links the app's resources with theirs through Debian's aapt (R classes into
target/generated-sources/r, the resource table into target/resources.ap_) and writes the
file through which Robolectric finds them."""
import glob, os, re, subprocess, sys, zipfile

target = sys.argv[1] if len(sys.argv) > 1 else "target"
aars = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body = m.group(0)
        tags = list(re.finditer(r'<attr\b[^>]*name="([^"]+)"[^>]*>', body))
        keep = {}
        for t in tags:
            n = t.group(1)
            if n not in keep or ("format=" in t.group(0) and "format=" not in keep[n].group(0)):
                keep[n] = t
        out, last = [], 0
        for t in tags:
            tag = t.group(0)
            if keep[t.group(1)] is not t and tag.endswith("/>"):
                tag = ""
            elif t.group(1).startswith("android:"):
                tag = re.sub(r'\sformat="[^"]*"', "", tag)
            out.append(body[last:t.start()] + tag)
            last = t.end()
        return "".join(out) + body[last:]

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aars, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        for f in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
            with open(f, encoding="utf-8") as fh:
                text = fh.read()
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(fix_values(text))
        for f in glob.glob(os.path.join(out, "res", "layout*", "*.xml")):
            with open(f, encoding="utf-8") as fh:
                text = fh.read()
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(text.replace('"@id/', '"@+id/'))
    manifest = os.path.join(out, "AndroidManifest.xml")
    if os.path.isfile(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    if glob.glob(os.path.join(out, "res", "*")):
        res_dirs.append(os.path.join(out, "res"))

r_dir = os.path.join(target, "generated-sources", "r")
os.makedirs(r_dir, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-A", "src/main/assets", "-I", "/usr/share/android-framework-res/framework-res.apk",
        "--extra-packages", ":".join(packages), "-J", r_dir, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(cmd, check=True)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as fh:
    fh.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
    fh.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "resources.ap_")))
    fh.write("android_custom_package=com.telteza.videoeditor\n")
