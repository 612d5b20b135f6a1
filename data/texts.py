#!/usr/bin/env python3
# Writes src/main/resources/texts from data/texts-<lang>.txt ("<id>\t<text>" a line, ids 0..163):
# 3 header bytes, then per language (en, de) u16 length + the UTF-8 texts joined by '\n'.
import os, re, struct
N = 164
here = os.path.dirname(os.path.abspath(__file__))
out = b"txt"
marks = None
for lang in ("en", "de"):
    texts = {}
    for line in open(os.path.join(here, "texts-%s.txt" % lang), encoding="utf-8"):
        line = line.rstrip("\n")
        if line:
            tid, text = line.split("\t", 1)
            assert int(tid) not in texts, (lang, tid)
            texts[int(tid)] = text
    assert sorted(texts) == list(range(N)), lang
    # every language carries the same placeholders {0}..{4} in each text
    ph = [sorted(re.findall(r"\{\d\}", texts[i])) for i in range(N)]
    assert marks is None or ph == marks, [i for i in range(N) if ph[i] != marks[i]]
    marks = ph
    block = "\n".join(texts[i] for i in range(N)).encode("utf-8")
    assert len(block) <= 18000, (lang, len(block))
    out += struct.pack(">H", len(block)) + block
path = os.path.join(here, "..", "src", "main", "resources", "texts")
os.makedirs(os.path.dirname(path), exist_ok=True)
open(path, "wb").write(out)
