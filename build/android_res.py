#!/usr/bin/env python3
"""Links the app's and the libraries' resources with Debian's aapt (called by prepare.sh with the target dir).

Debian's aapt predates some constructs of current library res/: those are rewritten once per unpacked AAR
(../shared/BUILD-NOTES.md lists them). The app's R comes from aapt; each library package gets an R class with
the entries of its own R.txt and the values of the app's R.txt. Navigation graphs are staged as xml resources,
as this aapt has no navigation type, and R.navigation mirrors R.xml."""
import glob, os, re, shutil, subprocess, sys

T = os.path.abspath(sys.argv[1])
APP = 'nl.brasario.auctionplatform'
EXTRA = ['com.brasario.components', 'com.brasario.compose', 'com.brasario.auctionplatfrom']


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def lib_dirs():
    return sorted(d for d in glob.glob(os.path.join(T, 'aar', '*')) if os.path.isdir(d))


def fix_library_res():
    dirs = [d for d in lib_dirs() if os.path.isdir(os.path.join(d, 'res'))
            and not os.path.exists(os.path.join(d, '.resfixed'))]
    if not dirs:
        return
    files = [f for d in dirs for f in glob.glob(os.path.join(d, 'res', '*', '*.xml'))]
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', read(f)):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        s = o = read(f)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id(\s+name="[^"]+")\s*/>', r'<item type="id"\1/>', s)
        s = re.sub(r'<id(\s+name="[^"]+")\s*>\s*</id>', r'<item type="id"\1/>', s)
        s = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>',
                   r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s)

        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a and a.group(1) in seen:
                    continue
                if a:
                    seen.add(a.group(1))
                out.append(line)
            return '\n'.join(out)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        if s != o:
            write(f, s)
    for d in dirs:
        open(os.path.join(d, '.resfixed'), 'w').close()


def stage_app_res():
    """src/main/res, with navigation graphs moved to xml/ (@navigation/ becomes @xml/)."""
    out = os.path.join(T, 'appres')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree('src/main/res', out)
    navs = []
    for d in glob.glob(os.path.join(out, 'navigation*')):
        x = d.replace(os.sep + 'navigation', os.sep + 'xml', 1)
        os.makedirs(x, exist_ok=True)
        for f in os.listdir(d):
            navs.append(os.path.splitext(f)[0])
            shutil.move(os.path.join(d, f), os.path.join(x, f))
        os.rmdir(d)
    for f in glob.glob(os.path.join(out, '*', '*.xml')):
        s = read(f)
        if '@navigation/' in s:
            write(f, s.replace('@navigation/', '@xml/'))
    return out, sorted(set(navs))


def forward_ids(res_dirs):
    """Declares every @id/ that is referred to before (or without) its @+id/."""
    names = set()
    for r in res_dirs:
        for f in glob.glob(os.path.join(r, '*', '*.xml')):
            names.update(re.findall(r'"@id/([\w.]+)"', read(f)))
    body = ''.join(f'  <item type="id" name="{n}"/>\n' for n in sorted(names))
    gen = os.path.join(T, 'genres')
    write(os.path.join(gen, 'values', 'forward_ids.xml'), f'<?xml version="1.0" encoding="utf-8"?>\n<resources>\n{body}</resources>\n')
    return gen


def parse_rtxt(p):
    entries = {}
    for line in read(p).splitlines():
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)$', line.strip())
        if m:
            entries[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return entries


def write_r(pkg, keys, values):
    types = {}
    for (t, n) in keys:
        if (t, n) in values:
            types.setdefault(t, []).append(n)
    out = [f'package {pkg};\n\npublic final class R {{']
    for t in sorted(types):
        out.append(f'  public static final class {t} {{')
        for n in sorted(set(types[t])):
            kind, v = values[(t, n)]
            if kind == 'int[]':
                out.append(f'    public static final int[] {n} = {v};')
            else:
                out.append(f'    public static final int {n} = {v};')
        out.append('  }')
    out.append('}\n')
    write(os.path.join(T, 'generated-sources', 'r', *pkg.split('.'), 'R.java'), '\n'.join(out))


def main():
    fix_library_res()
    app_res, navs = stage_app_res()
    libs = [os.path.join(d, 'res') for d in lib_dirs() if os.path.isdir(os.path.join(d, 'res'))]
    gen = forward_ids([app_res] + libs)
    rdir = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    sym = os.path.join(T, 'rtxt')
    os.makedirs(sym, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-S', app_res, '-S', gen]
    for r in libs:
        cmd += ['-S', r]
    cmd += ['-I', os.path.join(T, 'framework', 'android.apk'), '-J', rdir,
            '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', sym,
            '--extra-packages', ':'.join(EXTRA)]
    subprocess.run(cmd, check=True)
    values = parse_rtxt(os.path.join(sym, 'R.txt'))
    if navs:
        for p in [APP] + EXTRA:
            f = os.path.join(rdir, *p.split('.'), 'R.java')
            nav = ''.join(f'    public static final int {n} = {values[("xml", n)][1]};\n' for n in navs)
            write(f, read(f).replace('public final class R {', 'public final class R {\n  public static final class navigation {\n' + nav + '  }', 1))
    pkgs = {}
    for d in lib_dirs():
        rt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not (os.path.exists(rt) and os.path.exists(man)):
            continue
        m = re.search(r'package="([^"]+)"', read(man))
        if not m or m.group(1) in [APP] + EXTRA:
            continue
        pkgs.setdefault(m.group(1), set()).update(parse_rtxt(rt).keys())
    for pkg, keys in pkgs.items():
        if keys:
            write_r(pkg, keys, values)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    assets = os.path.abspath('src/main/assets')
    os.makedirs(assets, exist_ok=True)
    write(cfg, f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
               f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
               f'android_merged_assets={assets}\n'
               f'android_custom_package={APP}\n')


main()
