#!/usr/bin/env python3
"""Fills not-compiling.txt by compiling to a fixed point.

usage: build/fixpoint.py [--retry [PATH-PREFIX ...]] [--list FILE] [--build-dir DIR]
Runs `mvn compile`; every first-commit file that kotlinc or javac reports an error in goes on the list, with the
files that import a class it declares or name it from the same package (they need it); repeats until the build
compiles. --retry first takes every file off the list (or those under the given path prefixes, e.g.
src/main/java/app/a) to see which now compile; the list must then only shrink: a file that was not on it before
and fails now is printed as a regression. --list writes another list than not-compiling.txt (starting from
not-compiling.txt), --build-dir builds in another folder than target/, so that several people can try at once.
MAVEN_OPTS for the build come from BUILD_MAVEN_OPTS (default: none).
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'not-compiling.txt')
SRC = 'src/main/java/'
ERR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/\S+?\.(?:kt|java))(?::\[\d+,\d+\]|:\d+:\d+)')
DECL = re.compile(r'^(?:(?:public|internal|private|protected|final|abstract|open|sealed|data|enum|inline|value|'
                  r'annotation|static|strictfp|fun)\s+)*(?:class|interface|object|typealias|@interface|enum|record)\s+(\w+)', re.M)
TOPFUN = re.compile(r'^(?:(?:public|internal|inline|suspend|operator|infix)\s+)*(?:fun|val|var|const val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
COMMENT = re.compile(r'/\*.*?\*/|//[^\n]*', re.S)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)


def read_list(path=LIST):
    if not os.path.exists(path):
        return []
    return [l.strip() for l in open(path) if l.strip() and not l.startswith('#')]


def write_list(files, path=LIST):
    with open(path, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(set(files))))


def index():
    """path -> (package, declared names, imports, text) for every source file."""
    info = {}
    for d, _, fs in os.walk(os.path.join(ROOT, SRC)):
        for f in fs:
            if not f.endswith(('.kt', '.java')):
                continue
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8', errors='replace').read()
            m = PKG.search(t)
            names = set(DECL.findall(t))
            if f.endswith('.java'):
                names.add(f[:-5].split('.')[0])
            funs = set(TOPFUN.findall(t)) if f.endswith('.kt') else set()
            info[os.path.relpath(p, ROOT)] = (m.group(1) if m else '', names, funs, IMP.findall(t), COMMENT.sub('', t))
    return info


def dependents(info, excluded):
    """Files that import or (same package) name a class of an excluded file outside comments, transitively."""
    fq, by_pkg, importers, star = {}, {}, {}, {}
    for p, (pkg, names, funs, imps, _) in info.items():
        for n in names | funs:
            fq.setdefault(pkg + '.' + n, set()).add(p)
        by_pkg.setdefault(pkg, []).append(p)
        for i, s in imps:
            (star if s else importers).setdefault(i, []).append(p)
    out, todo = set(excluded), list(excluded)
    while todo:
        p = todo.pop()
        if p not in info:
            continue
        pkg, names, funs, _, _ = info[p]
        # another file declaring the same name keeps it alive (a class that stands twice)
        gone = {n for n in names | funs if fq.get(pkg + '.' + n, set()) <= out}
        hits = set()
        for n in gone:
            hits.update(importers.get(pkg + '.' + n, ()))
            hits.update(star.get(pkg + '.' + n, ()))
        classes = sorted(gone & names)
        if classes:
            word = re.compile(r'\b(' + '|'.join(map(re.escape, classes)) + r')\b')
            for q in by_pkg.get(pkg, []) + star.get(pkg, []):
                if q not in out and word.search(info[q][4]):
                    hits.add(q)
        for q in hits - out:
            out.add(q)
            todo.append(q)
    return out


def compile_once(args, build_dir, list_path):
    env = dict(os.environ, MAVEN_OPTS=os.environ.get('BUILD_MAVEN_OPTS', ''))
    # From clean classes (the AARs' classes are unpacked again), so that no file compiles against a class that an
    # earlier round made from a file that is listed now.
    shutil.rmtree(os.path.join(build_dir, 'classes'), ignore_errors=True)
    if os.path.exists(os.path.join(build_dir, 'aar.stamp')):
        os.remove(os.path.join(build_dir, 'aar.stamp'))
    r = subprocess.run(['mvn', '-q', '-o', 'compile', '-Dbuild.dir=' + build_dir, '-Dnot.compiling=' + list_path] + args,
                       cwd=ROOT, env=env, capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    open(os.path.join(build_dir, 'fixpoint-last.log'), 'w').write(out)
    active = os.path.relpath(os.path.join(build_dir, 'src-active'), ROOT) + '/'
    bad, foreign = set(), set()
    for line in out.splitlines():
        m = ERR.match(line)
        if not m:
            continue
        path = os.path.relpath(m.group(1), ROOT)
        if path.startswith(active):
            bad.add(SRC + path[len(active):])
        else:
            foreign.add(path)
    return r.returncode, bad, foreign, out


def main():
    args, retry, prefixes, list_path, build_dir = sys.argv[1:], False, [], LIST, os.path.join(ROOT, 'target')
    rest = []
    while args:
        a = args.pop(0)
        if a == '--retry':
            retry = True
            while args and not args[0].startswith('-'):
                prefixes.append(args.pop(0))
        elif a == '--list':
            list_path = os.path.abspath(args.pop(0))
        elif a == '--build-dir':
            build_dir = os.path.abspath(args.pop(0))
        else:
            rest.append(a)
    args = rest
    os.makedirs(build_dir, exist_ok=True)
    before = set(read_list())
    info = index()
    listed = set(before)
    if retry:
        listed = {p for p in listed if prefixes and not any(p.startswith(x) for x in prefixes)}
    work = os.path.join(build_dir, 'fixpoint-list.txt')  # the list in use while rounds run
    write_list(listed, work)
    rnd = 0
    while True:
        rnd += 1
        rc, bad, foreign, out = compile_once(args, build_dir, work)
        if rc == 0:
            break
        if foreign:
            print('errors outside the first commit\'s files (fix them by hand):', *sorted(foreign)[:20], sep='\n  ')
            sys.exit(1)
        if not bad:
            print(out[-3000:])
            sys.exit(1)
        new = dependents(info, bad | listed) - listed
        listed |= new
        write_list(listed, work)
        print(f'round {rnd}: {len(bad)} failing, {len(new)} added, {len(listed)} listed', flush=True)
    write_list(listed, list_path)
    print(f'compiles: {len(info) - len(listed)} of {len(info)} first-commit files; {len(listed)} listed')
    if retry:
        print(f'came off the list: {len(before - listed)}')
        for p in sorted(listed - before):
            print('REGRESSION (was compiling):', p)
        for p in sorted(before - listed):
            print('OFF:', p)


if __name__ == '__main__':
    main()
