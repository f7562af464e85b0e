#!/usr/bin/env python3
"""Re-add styleable indices for framework attrs newer than aapt's -I platform (e.g. ColorStateListItem_android_lStar),
so AAR code compiled against the real R does not hit NoSuchFieldError. Framework attr ids are public and stable.
usage: patch-r.py <removed.txt: 'Styleable attr' lines> <android-all.jar> <gen-dir>"""
import os, re, subprocess, sys
removed = [l.split() for l in open(sys.argv[1]) if l.strip()]
if not removed: sys.exit(0)
out = subprocess.run(["javap", "-constants", "-cp", sys.argv[2], "android.R$attr"], capture_output=True, text=True).stdout
ids = dict(re.findall(r"public static final int (\w+) = (\d+);", out))
n = 0
for root, _, fs in os.walk(sys.argv[3]):
    if "R.java" not in fs: continue
    p = os.path.join(root, "R.java"); s = open(p).read()
    for sty, attr in removed:
        if attr not in ids: continue
        new_id = int(ids[attr])
        m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % re.escape(sty), s)
        if not m: continue
        vals = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        if new_id in vals: continue
        vals.append(new_id); vals.sort(); pos = vals.index(new_id)
        arr = m.group(1) + "\n            " + ", ".join("0x%08x" % v for v in vals) + "\n        " + m.group(3)
        nxt = s.find("public static final int[]", m.end()); nxt = len(s) if nxt < 0 else nxt
        block = s[m.end():nxt]
        block = re.sub(r"(public static final int %s_\w+ = )(\d+);" % re.escape(sty),
                       lambda k: k.group(1) + str(int(k.group(2)) + (1 if int(k.group(2)) >= pos else 0)) + ";", block)
        block = block.rstrip(" ") + "        public static final int %s_android_%s = %d;\n    " % (sty, attr, pos)
        s = s[:m.start()] + arr + block + s[nxt:]; n += 1
    open(p, "w").write(s)
print("patch-r: patched %d styleable arrays" % n, file=sys.stderr)
