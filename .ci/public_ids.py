#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource under src/main/res that
unnamed/R2.java names gets R2's id, so that aapt generates R with the original values.
Run it after adding or removing a resource."""
import os, re

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
RES = os.path.join(ROOT, "src/main/res")
TYPES = {"Array2": "array", "Attr": "attr", "Color2": "color", "Dimen": "dimen",
         "Drawable2": "drawable", "Id": "id", "Layout": "layout", "Menu2": "menu",
         "String": "string", "Style": "style", "Xml2": "xml"}

ids, kind = {}, None
for line in open(os.path.join(ROOT, "src/main/java/unnamed/R2.java")):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = TYPES.get(m.group(1))
        continue
    m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-f]+);", line)
    if m and kind:
        ids[(kind, m.group(1))] = m.group(2)

present = set()
for folder in sorted(os.listdir(RES)):
    kind = folder.split("-")[0]
    for name in os.listdir(os.path.join(RES, folder)):
        text = open(os.path.join(RES, folder, name), encoding="utf-8", errors="replace").read()
        if kind == "values":
            if name == "public.xml":
                continue
            for tag, res in re.findall(r'<(string-array|string|color|dimen|style|attr|item type="id")\s+name="([^"]+)"', text):
                present.add(({"string-array": "array", 'item type="id"': "id"}.get(tag, tag), res))
        else:
            present.add((kind, os.path.splitext(os.path.splitext(name)[0])[0]))
        present.update(("id", i) for i in re.findall(r'@\+id/(\w+)|<enum name="(\w+)"', text) for i in i if i)

entries = sorted((ids[k], k) for k in present if k in ids)
with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for value, (kind, name) in entries:
        out.write('    <public type="%s" name="%s" id="%s" />\n' % (kind, name, value))
    out.write("</resources>\n")
