#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1) and writes the R classes and Robolectric's test config.

1. Copies each unpacked AAR's res/ to OUT/res-libs/<name>, rewriting what aapt v1 can't read (shared/BUILD.md).
2. Builds OUT/android-extra.apk: a second package named `android` with the framework resources of API 30-35
   (real ids from android-all's android.R), which the libraries use and API 29's framework-res.apk lacks.
3. Links src/main/res with the libraries' res into OUT/resources.ap_ and writes the app R into
   OUT/generated-sources/r; every other package whose R is read gets an R whose nested classes extend the app R's.
4. Writes com/android/tools/test_config.properties into OUT/test-classes for Robolectric.
"""
import argparse
import os
import re
import shutil
import subprocess
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.drarilix.ozdigital.drarilix"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NS = {"android": "http://schemas.android.com/apk/res/android", "app": "http://schemas.android.com/apk/res-auto",
      "aapt": "http://schemas.android.com/aapt", "tools": "http://schemas.android.com/tools"}
for prefix, uri in NS.items():
    ET.register_namespace(prefix, uri)
AAPT_ATTR = "{%s}attr" % NS["aapt"]


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw)


def newer(src_paths, dest):
    if not os.path.exists(dest):
        return True
    t = os.path.getmtime(dest)
    for p in src_paths:
        for base, _, files in os.walk(p):
            for f in files:
                if os.path.getmtime(os.path.join(base, f)) > t:
                    return True
    return False


def read_macros(lib_dirs):
    macros = {}
    for d in lib_dirs:
        values = os.path.join(d, "res", "values")
        if not os.path.isdir(values):
            continue
        for f in os.listdir(values):
            text = open(os.path.join(values, f), encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
    return macros


def fix_values(text, macros):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]+")\s*>\s*</id>', r"\1/>", text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>',
                  text)
    return text


def fix_references(text, macros):
    return re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)


def extract_inline(path, out_dir):
    """Moves each <aapt:attr> inline resource of a drawable/animator file into its own file."""
    tree = ET.parse(path)
    root = tree.getroot()
    base = os.path.splitext(os.path.basename(path))[0]
    kind = os.path.basename(os.path.dirname(path)).split("-")[0]
    count = 0
    changed = True
    while changed:
        changed = False
        for parent in root.iter():
            for child in list(parent):
                if child.tag != AAPT_ATTR:
                    continue
                inline = list(child)[0]
                name = "%s__inline_%d" % (base, count)
                count += 1
                sub_kind = "drawable" if inline.tag in ("vector", "shape", "selector", "layer-list", "bitmap",
                                                        "animated-vector", "animated-selector") else kind
                if inline.tag in ("objectAnimator", "set", "animator"):
                    sub_kind = "animator"
                if inline.tag in ("pathInterpolator",):
                    sub_kind = "interpolator"
                sub_dir = os.path.join(os.path.dirname(os.path.dirname(path)), sub_kind)
                os.makedirs(sub_dir, exist_ok=True)
                ET.ElementTree(inline).write(os.path.join(sub_dir, name + ".xml"), encoding="utf-8",
                                             xml_declaration=True)
                attr = child.get("name")
                prefix, _, local = attr.partition(":")
                key = "{%s}%s" % (NS[prefix], local) if local else attr
                parent.set(key, "@%s/%s" % (sub_kind, name))
                parent.remove(child)
                changed = True
    if count:
        tree.write(path, encoding="utf-8", xml_declaration=True)


def copy_library_res(lib_dirs, out):
    macros = read_macros(lib_dirs)
    result = []
    for d in lib_dirs:
        src = os.path.join(d, "res")
        if not os.path.isdir(src) or not any(os.scandir(src)):
            continue
        dest = os.path.join(out, "res-libs", os.path.basename(d))
        shutil.rmtree(dest, ignore_errors=True)
        shutil.copytree(src, dest)
        for base, _, files in os.walk(dest):
            folder = os.path.basename(base)
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(base, f)
                text = open(p, encoding="utf-8").read()
                orig = text
                if folder.startswith("values"):
                    text = fix_values(text, macros)
                if folder.startswith("layout"):
                    text = re.sub(r'"@id/', '"@+id/', text)
                text = fix_references(text, macros)
                if text != orig:
                    open(p, "w", encoding="utf-8").write(text)
                if "aapt:attr" in text:
                    extract_inline(p, dest)
        result.append(dest)
    return result


EXTRA_TYPES = {"attr": None, "color": "<color name=\"%s\">#ff000000</color>", "dimen": "<dimen name=\"%s\">0dp</dimen>",
               "integer": "<integer name=\"%s\">0</integer>", "bool": "<bool name=\"%s\">false</bool>",
               "string": "<string name=\"%s\">%s</string>", "id": "<item type=\"id\" name=\"%s\"/>"}


def framework_names():
    out = run("aapt", "dump", "resources", FRAMEWORK).stdout
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/\w+):", out))


def build_extra_framework(android_all, out):
    apk = os.path.join(out, "android-extra.apk")
    if os.path.exists(apk) and os.path.getmtime(apk) > os.path.getmtime(__file__):
        return apk
    have = framework_names()
    res = os.path.join(out, "android-extra", "res", "values")
    shutil.rmtree(os.path.dirname(res), ignore_errors=True)
    os.makedirs(res)
    public, defs = [], []
    for kind in EXTRA_TYPES:
        text = run("javap", "-constants", "-cp", android_all, "android.R$" + kind).stdout
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", text):
            if "%s/%s" % (kind, name) in have:
                continue
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value) & 0xffffffff))
            if kind == "attr":
                defs.append('<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>'
                            % name)
            elif kind == "string":
                defs.append(EXTRA_TYPES[kind] % (name, name))
            else:
                defs.append(EXTRA_TYPES[kind] % name)
    with open(os.path.join(res, "public.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(public))
    with open(os.path.join(res, "values.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(defs))
    manifest = os.path.join(out, "android-extra", "AndroidManifest.xml")
    with open(manifest, "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", manifest, "-S", os.path.dirname(res), "-F", apk)
    return apk


def library_packages(lib_dirs):
    packages = set()
    for d in lib_dirs:
        rtxt = os.path.join(d, "R.txt")
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.add(m.group(1))
    return packages


def source_packages(src_dirs):
    """Packages whose R the sources read: imported `x.y.R`, or a bare `R.` in a file that imports no R."""
    packages = set()
    for src in src_dirs:
        for base, _, files in os.walk(src):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                text = open(os.path.join(base, f), encoding="utf-8", errors="replace").read()
                imports = re.findall(r"^import\s+([\w.]+)\.R\b", text, re.M)
                packages.update(imports)
                packages.update(re.findall(r"\b((?:[a-z_][a-z0-9_]*\.)+)R\.(?:string|id|layout|color|drawable|"
                                           r"dimen|style|styleable|attr|menu|anim|font|array|raw|xml|plurals|integer|"
                                           r"bool|mipmap)\b", text))
                if not imports and re.search(r"(?<![\w.])R\.\w+\.", text):
                    m = re.search(r"^package\s+([\w.]+)", text, re.M)
                    if m:
                        packages.add(m.group(1))
    return {p.rstrip(".") for p in packages}


def write_r_classes(gen, packages):
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+)", text)
    for package in sorted(packages - {APP_PACKAGE, "android"}):
        body = "".join("  public static class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n  private R() {}\n%s}\n" % (package, body))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--root", required=True)
    ap.add_argument("--out", required=True)
    ap.add_argument("--libs", required=True)
    ap.add_argument("--android-all", required=True)
    a = ap.parse_args()
    root, out = os.path.abspath(a.root), os.path.abspath(a.out)
    app_res = os.path.join(root, "src", "main", "res")
    manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(root, "src", "main", "assets")
    lib_dirs = sorted(os.path.join(a.libs, d) for d in os.listdir(a.libs))
    gen = os.path.join(out, "generated-sources", "r")
    ap_file = os.path.join(out, "resources.ap_")

    stamp = os.path.join(out, "res-libs.stamp")
    if newer([a.libs], stamp) or os.path.getmtime(stamp) < os.path.getmtime(__file__):
        shutil.rmtree(os.path.join(out, "res-libs"), ignore_errors=True)
        copy_library_res(lib_dirs, out)
        open(stamp, "w").close()
    lib_res = sorted(os.path.join(out, "res-libs", d) for d in os.listdir(os.path.join(out, "res-libs")))
    extra = build_extra_framework(a.android_all, out)

    if newer([app_res, manifest, os.path.join(out, "src")], ap_file) or not os.path.isdir(gen):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
               "-I", FRAMEWORK, "-I", extra, "-J", gen, "-F", ap_file, "-S", app_res]
        for d in lib_res:
            cmd += ["-S", d]
        proc = subprocess.run(cmd, capture_output=True, text=True)
        errors = [l for l in proc.stderr.splitlines() if "ResourceType" not in l and "warning" not in l.lower()]
        with open(os.path.join(out, "aapt.log"), "w") as f:
            f.write(proc.stderr)
        if proc.returncode != 0:
            print("\n".join(errors[:200]))
            raise SystemExit("aapt failed (full log: %s)" % os.path.join(out, "aapt.log"))
        write_r_classes(gen, library_packages(lib_dirs) | source_packages([os.path.join(out, "src"),
                                                                            os.path.join(root, "stubs")]))

    config = os.path.join(out, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    if not os.path.isdir(assets):
        assets = os.path.join(out, "assets")
        os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (ap_file, manifest, assets, APP_PACKAGE))


if __name__ == "__main__":
    main()
