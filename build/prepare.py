#!/usr/bin/env python3
"""Does, before Maven compiles, what the Android Gradle plugin would do for this project.

1. Resolves the Android libraries listed in build/libs.txt (transitive resolution off: the list is
   the whole closure) into the local Maven repository.
2. Unpacks each AAR and merges every classes.jar and jar into target/libs/android-libs.jar, which
   the pom puts on the class path (META-INF/services files are concatenated).
3. Copies src/main/java and stubs/ into target/src, leaving out what build/excluded.txt names, and
   empties target/classes (an earlier build's classes would be on kotlinc's class path).
4. Merges each program's manifest with the libraries' ones (their permissions and the components of
   their <application>, as the manifest merger would) into target/manifests/<program>/, then runs
   Debian's aapt on it over src/main/res and every library's res: R.java for the app and every
   library package (into target/src) and target/res/<program>.ap_.
5. Writes the com/android/tools/test_config.properties that Robolectric reads, one per program,
   under target/robolectric/<program>/.

usage: prepare.py [local maven repository, default ~/.m2/repository]
"""
import fnmatch, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
LIBS = os.path.join(TARGET, "libs")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.calbedor.airhornsound"
# Each program: its manifest. A program whose manifest is not there yet is skipped.
PROGRAMS = {"classic": "src/classic/AndroidManifest.xml", "main": "src/main/AndroidManifest.xml"}


def read_list(name):
    with open(os.path.join(ROOT, "build", name)) as f:
        return [l.split("#")[0].strip() for l in f if l.split("#")[0].strip()]


def resolve(libs, repo):
    """Fetches every listed artifact once; a stamp of libs.txt skips this when nothing changed."""
    stamp = os.path.join(LIBS, "resolved.sha")
    digest = hashlib.sha256("\n".join(libs).encode()).hexdigest()
    paths = []
    for lib in libs:
        g, a, v, t = lib.split(":")
        paths.append(os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.{t}"))
    if os.path.exists(stamp) and open(stamp).read() == digest and all(map(os.path.exists, paths)):
        return paths
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>"
        for g, a, v, t in (l.split(":") for l in libs))
    os.makedirs(LIBS, exist_ok=True)
    pom = os.path.join(LIBS, "resolve-pom.xml")
    with open(pom, "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>resolve</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(["mvn", "-q", "-B", "-f", pom, "dependency:resolve"], check=True)
    with open(stamp, "w") as f:
        f.write(digest)
    return paths


def rewrite_res(src, dst):
    """Copies a library's res, rewriting the two things that Debian's aapt (API 29) rejects."""
    shutil.copytree(src, dst)
    for folder, _, files in os.walk(dst):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr name="android:lStar"\s*/>', "", new)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def unpack(libs, paths):
    """Returns the jars to merge, the library res folders and the library packages."""
    jars, res, packages, manifests = [], [], [], []
    for lib, path in zip(libs, paths):
        g, a, _, t = lib.split(":")
        if t == "jar":
            jars.append(path)
            continue
        out = os.path.join(LIBS, "aar", f"{g}.{a}")
        if not os.path.exists(out):
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, "res")):
                rewrite_res(os.path.join(out, "res"), os.path.join(out, "res-aapt"))
        for name in ["classes.jar"] + sorted(os.listdir(os.path.join(out, "libs"))
                                             if os.path.isdir(os.path.join(out, "libs")) else []):
            jar = os.path.join(out, name) if name == "classes.jar" else os.path.join(out, "libs", name)
            if os.path.exists(jar):
                jars.append(jar)
        if os.path.isdir(os.path.join(out, "res-aapt")):
            res.append(os.path.join(out, "res-aapt"))
        manifests.append(os.path.join(out, "AndroidManifest.xml"))
        manifest = open(manifests[-1], encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return jars, res, packages, manifests


def merge(jars):
    out = os.path.join(LIBS, "android-libs.jar")
    newest = max(os.path.getmtime(j) for j in jars)
    if os.path.exists(out) and os.path.getmtime(out) >= newest and open(out + ".list").read() == "\n".join(jars):
        return
    seen, services = set(), {}
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
        for jar in jars:
            with zipfile.ZipFile(jar) as src:
                for e in src.infolist():
                    n = e.filename
                    if (e.is_dir() or n == "META-INF/MANIFEST.MF" or n.endswith("module-info.class")
                            or n.startswith("META-INF/versions/") or re.match(r"META-INF/[^/]+\.(SF|RSA|DSA)$", n)):
                        continue
                    if n.startswith("META-INF/services/"):
                        services[n] = services.get(n, b"") + src.read(n).rstrip(b"\n") + b"\n"
                    elif n not in seen:
                        seen.add(n)
                        z.writestr(e, src.read(n))
        for n, data in services.items():
            z.writestr(n, data)
    with open(out + ".list", "w") as f:
        f.write("\n".join(jars))


def excluded(rel, patterns):
    for p in patterns:
        if p.endswith("/**") and (rel + "/").startswith(p[:-2]):
            return True
        if fnmatch.fnmatchcase(rel, p):
            return True
    return False


def copy_sources():
    src = os.path.join(TARGET, "src")
    shutil.rmtree(src, ignore_errors=True)
    # An earlier build's classes are on kotlinc's class path: a stale overload there can win over
    # the sources' own, so each build compiles into an empty folder.
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    patterns = read_list("excluded.txt")
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for folder, _, files in os.walk(top):
            for name in files:
                rel = os.path.relpath(os.path.join(folder, name), top).replace(os.sep, "/")
                if base == "src/main/java" and excluded(rel, patterns):
                    continue
                dst = os.path.join(src, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(os.path.join(folder, name), dst)


ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"


def merge_manifest(manifest, program, lib_manifests):
    """Adds the libraries' permissions and application components to the program's manifest."""
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    tree = ET.parse(manifest)
    root, app = tree.getroot(), tree.getroot().find("application")
    key = lambda e: (e.tag, e.get(ANDROID + "name"))
    have = {key(e): e for e in list(root) + list(app)}
    for path in lib_manifests:
        lib = ET.parse(path).getroot()
        items = [(root, e) for e in lib if e.tag in ("uses-permission", "queries")]
        if lib.find("application") is not None:
            items += [(app, e) for e in lib.find("application")]
        for parent, e in items:
            if e.get(TOOLS + "node") == "remove":
                continue
            if key(e) not in have:
                have[key(e)] = e
                parent.append(e)
            else:
                names = {key(c) for c in have[key(e)]}
                have[key(e)].extend(c for c in e if key(c) not in names)
    # The program's own tools:node="remove" elements only keep the libraries' ones out.
    for parent in list(root.iter()):
        for e in [c for c in parent if c.get(TOOLS + "node") == "remove"]:
            parent.remove(e)
    out = os.path.join(TARGET, "manifests", program, "AndroidManifest.xml")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    text = ET.tostring(root, encoding="unicode").replace("${applicationId}", PACKAGE)
    with open(out, "w", encoding="utf-8") as f:
        f.write(text)
    return out


def aapt(res, packages, lib_manifests):
    os.makedirs(os.path.join(TARGET, "res"), exist_ok=True)
    for program, manifest in PROGRAMS.items():
        if not os.path.exists(os.path.join(ROOT, manifest)):
            continue
        manifest = merge_manifest(os.path.join(ROOT, manifest), program, lib_manifests)
        apk = os.path.join(TARGET, "res", f"{program}.ap_")
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(ROOT, "src/main/res")]
        for r in res:
            cmd += ["-S", r]
        cmd += ["-I", FRAMEWORK, "-J", os.path.join(TARGET, "src"), "-F", apk,
                "--extra-packages", ":".join(sorted(set(packages) - {PACKAGE}))]
        subprocess.run(cmd, check=True)
        config = os.path.join(TARGET, "robolectric", program, "com/android/tools/test_config.properties")
        os.makedirs(os.path.dirname(config), exist_ok=True)
        with open(config, "w") as f:
            f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
                    f"android_custom_package={PACKAGE}\n")


def main():
    libs = read_list("libs.txt")
    paths = resolve(libs, sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser("~/.m2/repository"))
    jars, res, packages, manifests = unpack(libs, paths)
    merge(jars)
    copy_sources()
    aapt(res, packages, manifests)


if __name__ == "__main__":
    main()
