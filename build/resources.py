#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources, from the project root).

1. Unpacks every AAR that Maven copied into target/aar, and extracts its
   classes.jar (and libs/*.jar) into target/classes, which is on the compile and test class
   paths (Maven puts no AAR there).
2. Links src/main/res with the res/ of every AAR through Debian's aapt 1: R.java
   for the app and for each AAR package, and target/resources.ap_.
3. Writes com/android/tools/test_config.properties, through which Robolectric
   finds the manifest, the linked resources and the assets.
"""
import os
import re
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")
GEN = os.path.join(TARGET, "generated-sources/r")
APK = os.path.join(TARGET, "resources.ap_")


def unpack_aars():
    for name in sorted(os.listdir(AAR_DIR)):
        if name.endswith(".aar"):
            d = os.path.join(AAR_DIR, name[:-4])
            aar = os.path.join(AAR_DIR, name)
            if not os.path.isdir(d) or os.path.getmtime(d) < os.path.getmtime(aar):
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)


def aar_dirs():
    found = []
    for base, dirs, files in os.walk(AAR_DIR):
        if "AndroidManifest.xml" in files and "classes.jar" in files:
            found.append(base)
            dirs[:] = []
    return sorted(found)


def extract_classes(dirs):
    out = os.path.join(TARGET, "classes")
    stamp = os.path.join(TARGET, "aar-classes.stamp")
    jars = []
    for d in dirs:
        jars.append(os.path.join(d, "classes.jar"))
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    if os.path.exists(stamp) and all(os.path.getmtime(j) <= os.path.getmtime(stamp) for j in jars):
        return
    for j in jars:
        with zipfile.ZipFile(j) as src:
            for name in src.namelist():
                if name.endswith(".class"):
                    src.extract(name, out)
    open(stamp, "w").close()


def package_of(d):
    with open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def link(dirs):
    os.makedirs(GEN, exist_ok=True)
    packages = []
    cmd = ["aapt", "package", "-f", "-m", "-J", GEN, "-M", MANIFEST, "-S", RES]
    for d in dirs:
        pkg = package_of(d)
        if pkg and pkg not in packages:
            packages.append(pkg)
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    # The stand-in TUIKit's R (its resources live in the app's res/).
    packages.append("com.tencent.qcloud.tim.uikit")
    cmd += ["--auto-add-overlay", "--no-version-vectors", "--extra-packages", ":".join(packages),
            "-I", FRAMEWORK, "-F", APK]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    subprocess.run(cmd, check=True)
    # The app's Manifest class is checked in (src/main/java/cn/bravonix/housemoving/Manifest.java).
    os.remove(os.path.join(GEN, "cn/bravonix/housemoving/Manifest.java"))


def test_config():
    d = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % APK)
        f.write("android_merged_assets=%s\n" % ASSETS)
        f.write("android_custom_package=cn.bravonix.housemoving\n")


def main():
    unpack_aars()
    dirs = aar_dirs()
    if not dirs:
        sys.exit("no unpacked AAR under target/aar")
    extract_classes(dirs)
    link(dirs)
    test_config()


if __name__ == "__main__":
    main()
