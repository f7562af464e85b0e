#!/usr/bin/env python3
"""Gradle-like (highest version wins) closure over Maven Central POMs; prints flat Maven <dependency> list."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
C = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/pomcache"); os.makedirs(CACHE, exist_ok=True)
NS = {"m": "http://maven.apache.org/POM/4.0.0"}

def pom(g, a, v):
    f = os.path.join(CACHE, f"{g}_{a}_{v}.pom")
    if not os.path.exists(f):
        url = f"{C}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
        try: data = urllib.request.urlopen(url, timeout=30).read()
        except Exception as e: sys.exit(f"missing POM {g}:{a}:{v}: {e}")
        open(f, "wb").write(data)
    return ET.parse(f).getroot()

def txt(e, tag):
    x = e.find("m:" + tag, NS)
    return x.text.strip() if x is not None and x.text else None

def key(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = 0 if q.startswith(("alpha", "a")) else 0.5 if q.startswith(("beta", "b")) else 1 if q.startswith("rc") else 1.5
            out.append((1, rank, q))
    return out + [(1.8, 0, "")]  # release > qualifiers

def norm(v):
    v = v.strip()
    if v[0] in "[(":
        lo = v[1:-1].split(",")[0].strip()
        return lo
    return v

def chain(g, a, v):
    """The POM and its parents: (root elements, merged properties, managed versions)."""
    roots, props, managed = [], {"project.version": v, "project.groupId": g, "pom.version": v}, {}
    while True:
        r = pom(g, a, v); roots.append(r)
        pr = r.find("m:properties", NS)
        for e in (list(pr) if pr is not None else []):
            props.setdefault(e.tag.split("}")[1], (e.text or "").strip())
        p = r.find("m:parent", NS)
        if p is None: break
        g, a, v = txt(p, "groupId"), txt(p, "artifactId"), txt(p, "version")
        props.setdefault("project.parent.version", v)
    sub = lambda x: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), x) if x else x
    for r in roots:
        dm = r.find("m:dependencyManagement/m:dependencies", NS)
        for d in (dm.findall("m:dependency", NS) if dm is not None else []):
            managed.setdefault((sub(txt(d, "groupId")), txt(d, "artifactId")), sub(txt(d, "version")))
    return roots, sub, managed

def deps(g, a, v):
    roots, sub, managed = chain(g, a, v)
    r = roots[0]
    pk = txt(r, "packaging") or "jar"
    out = []
    for (dg, da), dv in managed.items():
        if dv and "$" not in dv and (dg, da) != (g, a): CONS.append((dg, da, norm(dv)))
    for rr in roots:
        ds = rr.find("m:dependencies", NS)
        if ds is None: continue
        for d in ds.findall("m:dependency", NS):
            sc = txt(d, "scope") or "compile"
            if sc not in ("compile", "runtime") or (txt(d, "optional") == "true"): continue
            dg = sub(txt(d, "groupId")); da = txt(d, "artifactId")
            dv = sub(txt(d, "version")) or managed.get((dg, da))
            if not dv or "$" in dv: print(f"WARN unresolved version {g}:{a}:{v} -> {dg}:{da} {dv}", file=sys.stderr); continue
            out.append((dg, da, norm(dv), txt(d, "type") or "jar"))
    return pk, out

CONS = []
SKIP = {"kotlin-stdlib-common", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8"}
roots = [l.split(":") for l in sys.argv[1:]]
sel = {(g, a): v for g, a, v in roots}
pins = dict(sel)
while True:
    changed = False; seen = set(); q = [(g, a) for g, a, _ in roots]; pack = {}
    while q:
        ga = q.pop()
        if ga in seen: continue
        seen.add(ga)
        pk, ds = deps(ga[0], ga[1], sel[ga]); pack[ga] = pk
        for g, a, v, t in ds:
            k = (g, a)
            if k not in sel or key(v) > key(sel[k]):
                if k in pins and k in sel: print(f"NOTE {g}:{a} pinned {pins[k]} wanted {v} by {ga}", file=sys.stderr)
                if k not in pins: sel[k] = v; changed = True
            q.append(k)
    for g, a, v in CONS:
        k = (g, a)
        if k in seen and k not in pins and key(v) > key(sel[k]): sel[k] = v; changed = True
    CONS.clear()
    if not changed: break
for (g, a) in sorted(seen):
    pk = pack[(g, a)]
    if pk == "pom" or a in SKIP: continue
    t = "aar" if pk.startswith("aar") else "jar"
    print(f"{g}:{a}:{sel[(g,a)]}:{t}")
