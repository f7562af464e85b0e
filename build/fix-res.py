#!/usr/bin/env python3
"""Down-level aapt2-era AAR res/ trees so Debian's aapt1 (Android 10, framework-res API 29) accepts them.
usage: fix-res.py <framework-names.txt> <res-dir>...  (edits in place)"""
import os, re, sys, shutil, xml.etree.ElementTree as ET
ANDROID = "http://schemas.android.com/apk/res/android"
fw = set(l.strip() for l in open(sys.argv[1]))
resdirs = sys.argv[2:]
MAXAPI = 29
ET.register_namespace("android", ANDROID)
ET.register_namespace("app", "http://schemas.android.com/apk/res-auto")
ET.register_namespace("tools", "http://schemas.android.com/tools")
ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")
ET.register_namespace("aapt", "http://schemas.android.com/aapt")
REF = re.compile(r"[@?]\*?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)")
REMOVED_STYLEABLE = set()
stats = {"dirs_dropped": 0, "ids": 0, "macros": 0, "dup_attrs": 0, "removed": 0}

def fw_ok(value, default_type="attr"):
    for m in REF.finditer(value or ""):
        t = m.group(1) or default_type
        if f"{t}/{m.group(2)}" not in fw: return False
    return True

# 1. drop qualifier dirs for API > 29
for rd in resdirs:
    for d in os.listdir(rd):
        m = re.search(r"-v(\d+)(?:-|$)", d)
        if m and int(m.group(1)) > MAXAPI:
            shutil.rmtree(os.path.join(rd, d)); stats["dirs_dropped"] += 1
# 2. collect macros
macros = {}
for rd in resdirs:
    for d in os.listdir(rd):
        if not d.startswith("values"): continue
        for f in os.listdir(os.path.join(rd, d)):
            p = os.path.join(rd, d, f)
            for e in ET.parse(p).getroot().findall("macro"):
                macros[e.get("name")] = (e.text or "").strip()
def expand(v):
    for _ in range(10):
        if not v or "@macro/" not in v: return v
        v = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
    return v
# 3. rewrite files
for rd in resdirs:
    for d in os.listdir(rd):
        for f in os.listdir(os.path.join(rd, d)):
            p = os.path.join(rd, d, f)
            if not f.endswith(".xml"): continue
            tree = ET.parse(p); root = tree.getroot(); changed = False
            for el in root.iter():
                if el.text and "@macro/" in el.text: el.text = expand(el.text); changed = True
                for k, v in list(el.attrib.items()):
                    if "@macro/" in v: el.set(k, expand(v)); v = el.get(k); changed = True
                    if not d.startswith("values") and v.startswith("@id/"): el.set(k, "@+id/" + v[4:]); v = el.get(k); changed = True
                    if k.startswith("{%s}" % ANDROID) and f"attr/{k.split('}')[1]}" not in fw:
                        del el.attrib[k]; stats["removed"] += 1; changed = True
                    elif not fw_ok(v, "attr"):
                        del el.attrib[k]; stats["removed"] += 1; changed = True
            if d.startswith("values"):
                for e in list(root):
                    if e.tag == "macro": root.remove(e); stats["macros"] += 1; changed = True; continue
                    if e.tag in ("overlayable", "staging-public-group", "staging-public-group-final"): root.remove(e); changed = True; continue
                    if e.tag == "id":
                        e.tag = "item"; e.set("type", "id"); e.text = None; stats["ids"] += 1; changed = True
                    if e.tag == "dimen" and (e.text or "").strip().endswith("%"):
                        e.tag = "item"; e.set("type", "dimen"); e.set("format", "fraction"); changed = True
                    if e.tag == "declare-styleable":
                        seen = set()
                        for a in list(e):
                            n = a.get("name")
                            if n in seen: e.remove(a); stats["dup_attrs"] += 1; changed = True; continue
                            seen.add(n)
                            if n and n.startswith("android:") and "format" in a.attrib:
                                del a.attrib["format"]; changed = True
                            if n and n.startswith("android:") and f"attr/{n[8:]}" not in fw:
                                e.remove(a); stats["removed"] += 1; changed = True
                                REMOVED_STYLEABLE.add(f"{e.get('name')} {n[8:]}")
                    elif e.tag == "style":
                        if not fw_ok(e.get("parent", ""), "style"): e.set("parent", ""); changed = True
                        for it in list(e):
                            n = it.get("name", "")
                            if (n.startswith("android:") and f"attr/{n[8:]}" not in fw) or not fw_ok(it.text, "attr"):
                                e.remove(it); stats["removed"] += 1; changed = True
                    elif e.tag not in ("attr",) and e.text and not fw_ok(e.text, "attr"):
                        root.remove(e); stats["removed"] += 1; changed = True
            if changed: tree.write(p, encoding="utf-8", xml_declaration=True)
print("fix-res:", stats, file=sys.stderr)
# styleable entries for post-29 framework attrs, re-added to R.java by patch-r.py
open(os.environ.get("REMOVED_STYLEABLE_OUT", "/dev/null"), "w").write("".join(x + "\n" for x in sorted(REMOVED_STYLEABLE)))
