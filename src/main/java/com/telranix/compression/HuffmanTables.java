/*
 * Parses an embedded JSON table document once, in a lazily created shared instance, and derives
 * three caches from it on demand: Huffman decode trees, character-to-BitCode lookup maps and
 * replacement string arrays. Each top-level key names a version as a word, a hyphen and a number.
 * Every cache is keyed by that number, built for all versions on the first call to its getter, and
 * reused afterwards. The getters are synchronized on the instance, so a cache is never built twice
 * at once, and every failure, from bad JSON to a wrong replacement count, surfaces as
 * TableException.
 */
package com.telranix.compression;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * singleton that provides the actual huffman and other tables that are used to translate characters to bit-codes
 * and decode that information. Raw data is held as a JSON document.
 */
class HuffmanTables {

  /**
   * Each version must list exactly this many replacements or getReplacements fails; the embedded
   * version-1 list has 31 entries.
   */
  private static final int REPLACEMENT_COUNT = 31;

  /**
   * Created lazily under the class lock, so concurrent first calls share one instance.
   */
  private static HuffmanTables instance = null;

  /**
   * The parsed document is kept because each cache getter walks the whole document again on its
   * first call.
   */
  private JSONObject json;
  /**
   * Null until getReplacements first runs; it then maps a version number to its replacement
   * strings in list order.
   */
  private Map<Integer, String[]> replacements;
  /**
   * Null until getHuffmanTable first runs; it then maps a version number to a character-to-BitCode
   * map.
   */
  private Map<Integer, Map<Character, BitCode>> huffmanTables;
  /**
   * Null until getHuffmanDecoder first runs; it then maps a version number to the root of its
   * decode tree.
   */
  private Map<Integer, DecodeNode> huffmanDecoders;

  private HuffmanTables() throws TableException {
    try {
      // Each huffman entry maps a decimal character code to a pair of numbers, read as bit length
      // then code value; for example "1":[4,15] is character 1 with the 4-bit code 1111.
      json = new JSONObject(new JSONTokener("{\n" +
              "\t\"version-1\" :\n" +
              "\t{\n" +
              "\t\t\"replacements\" :\n" +
              "\t\t[\n" +
              "\t\t\t\"%20\",\n" +
              "\t\t\t\";;;\",\n" +
              "\t\t\t\"%3B\",\n" +
              "\t\t\t\"%2C\",\n" +
              "\t\t\t\"und\",\n" +
              "\t\t\t\"fin\",\n" +
              "\t\t\t\"ed;\",\n" +
              "\t\t\t\"%28\",\n" +
              "\t\t\t\"%29\",\n" +
              "\t\t\t\"%3A\",\n" +
              "\t\t\t\"/53\",\n" +
              "\t\t\t\"ike\",\n" +
              "\t\t\t\"Web\",\n" +
              "\t\t\t\"0;\",\n" +
              "\t\t\t\".0\",\n" +
              "\t\t\t\"e;\",\n" +
              "\t\t\t\"on\",\n" +
              "\t\t\t\"il\",\n" +
              "\t\t\t\"ck\",\n" +
              "\t\t\t\"01\",\n" +
              "\t\t\t\"in\",\n" +
              "\t\t\t\"Mo\",\n" +
              "\t\t\t\"fa\",\n" +
              "\t\t\t\"00\",\n" +
              "\t\t\t\"32\",\n" +
              "\t\t\t\"la\",\n" +
              "\t\t\t\".1\",\n" +
              "\t\t\t\"ri\",\n" +
              "\t\t\t\"it\",\n" +
              "\t\t\t\"%u\",\n" +
              "\t\t\t\"le\"\n" +
              "\t\t],\n" +
              "\t\t\"huffman\" : \n" +
              "\t\t{ \n" +
              "\t\t\t\"1\":[4,15],\n" +
              "\t\t\t\"110\":[8,239],\n" +
              "\t\t\t\"74\":[8,238],\n" +
              "\t\t\t\"57\":[7,118],\n" +
              "\t\t\t\"56\":[7,117],\n" +
              "\t\t\t\"71\":[8,233],\n" +
              "\t\t\t\"25\":[8,232],\n" +
              "\t\t\t\"101\":[5,28],\n" +
              "\t\t\t\"104\":[7,111],\n" +
              "\t\t\t\"4\":[7,110],\n" +
              "\t\t\t\"105\":[6,54],\n" +
              "\t\t\t\"5\":[7,107],\n" +
              "\t\t\t\"109\":[7,106],\n" +
              "\t\t\t\"103\":[9,423],\n" +
              "\t\t\t\"82\":[9,422],\n" +
              "\t\t\t\"26\":[8,210],\n" +
              "\t\t\t\"6\":[7,104],\n" +
              "\t\t\t\"46\":[6,51],\n" +
              "\t\t\t\"97\":[6,50],\n" +
              "\t\t\t\"111\":[6,49],\n" +
              "\t\t\t\"7\":[7,97],\n" +
              "\t\t\t\"45\":[7,96],\n" +
              "\t\t\t\"59\":[5,23],\n" +
              "\t\t\t\"15\":[7,91],\n" +
              "\t\t\t\"11\":[8,181],\n" +
              "\t\t\t\"72\":[8,180],\n" +
              "\t\t\t\"27\":[8,179],\n" +
              "\t\t\t\"28\":[8,178],\n" +
              "\t\t\t\"16\":[7,88],\n" +
              "\t\t\t\"88\":[10,703],\n" +
              "\t\t\t\"113\":[11,1405],\n" +
              "\t\t\t\"89\":[12,2809],\n" +
              "\t\t\t\"107\":[13,5617],\n" +
              "\t\t\t\"90\":[14,11233],\n" +
              "\t\t\t\"42\":[15,22465],\n" +
              "\t\t\t\"64\":[16,44929],\n" +
              "\t\t\t\"0\":[16,44928],\n" +
              "\t\t\t\"81\":[9,350],\n" +
              "\t\t\t\"29\":[8,174],\n" +
              "\t\t\t\"118\":[8,173],\n" +
              "\t\t\t\"30\":[8,172],\n" +
              "\t\t\t\"98\":[8,171],\n" +
              "\t\t\t\"12\":[8,170],\n" +
              "\t\t\t\"99\":[7,84],\n" +
              "\t\t\t\"117\":[6,41],\n" +
              "\t\t\t\"112\":[6,40],\n" +
              "\t\t\t\"102\":[9,319],\n" +
              "\t\t\t\"68\":[9,318],\n" +
              "\t\t\t\"31\":[8,158],\n" +
              "\t\t\t\"100\":[7,78],\n" +
              "\t\t\t\"84\":[6,38],\n" +
              "\t\t\t\"55\":[6,37],\n" +
              "\t\t\t\"17\":[7,73],\n" +
              "\t\t\t\"8\":[7,72],\n" +
              "\t\t\t\"9\":[7,71],\n" +
              "\t\t\t\"77\":[7,70],\n" +
              "\t\t\t\"18\":[7,69],\n" +
              "\t\t\t\"65\":[7,68],\n" +
              "\t\t\t\"48\":[6,33],\n" +
              "\t\t\t\"116\":[6,32],\n" +
              "\t\t\t\"10\":[7,63],\n" +
              "\t\t\t\"121\":[8,125],\n" +
              "\t\t\t\"78\":[8,124],\n" +
              "\t\t\t\"80\":[7,61],\n" +
              "\t\t\t\"69\":[7,60],\n" +
              "\t\t\t\"119\":[7,59],\n" +
              "\t\t\t\"13\":[8,117],\n" +
              "\t\t\t\"79\":[8,116],\n" +
              "\t\t\t\"19\":[7,57],\n" +
              "\t\t\t\"67\":[7,56],\n" +
              "\t\t\t\"114\":[6,27],\n" +
              "\t\t\t\"83\":[6,26],\n" +
              "\t\t\t\"115\":[6,25],\n" +
              "\t\t\t\"14\":[6,24],\n" +
              "\t\t\t\"122\":[8,95],\n" +
              "\t\t\t\"95\":[8,94],\n" +
              "\t\t\t\"76\":[7,46],\n" +
              "\t\t\t\"24\":[7,45],\n" +
              "\t\t\t\"37\":[7,44],\n" +
              "\t\t\t\"50\":[5,10],\n" +
              "\t\t\t\"51\":[5,9],\n" +
              "\t\t\t\"108\":[6,17],\n" +
              "\t\t\t\"22\":[7,33],\n" +
              "\t\t\t\"120\":[8,65],\n" +
              "\t\t\t\"66\":[8,64],\n" +
              "\t\t\t\"21\":[7,31],\n" +
              "\t\t\t\"106\":[7,30],\n" +
              "\t\t\t\"47\":[6,14],\n" +
              "\t\t\t\"53\":[5,6],\n" +
              "\t\t\t\"49\":[5,5],\n" +
              "\t\t\t\"86\":[8,39],\n" +
              "\t\t\t\"85\":[8,38],\n" +
              "\t\t\t\"23\":[7,18],\n" +
              "\t\t\t\"75\":[7,17],\n" +
              "\t\t\t\"20\":[7,16],\n" +
              "\t\t\t\"2\":[5,3],\n" +
              "\t\t\t\"73\":[8,23],\n" +
              "\t\t\t\"43\":[9,45],\n" +
              "\t\t\t\"87\":[9,44],\n" +
              "\t\t\t\"70\":[7,10],\n" +
              "\t\t\t\"3\":[6,4],\n" +
              "\t\t\t\"52\":[5,1],\n" +
              "\t\t\t\"54\":[5,0]\n" +
              "\t\t}\n" +
              "\t}\n" +
              "}"));

    }
    catch (Exception e) {
      // Any parse error aborts construction, so getInstance assigns nothing and a later call tries
      // again.
      throw new TableException(e);
    }
  }

  static synchronized HuffmanTables getInstance() throws TableException {
    if (instance == null) {
      instance = new HuffmanTables();
    }
    return instance;
  }

  /**
   * Returns the root of the version's decode tree, or null when the document has no such version.
   */
  synchronized DecodeNode getHuffmanDecoder(int version) throws TableException {
    try {
      if (huffmanDecoders == null) {
        huffmanDecoders = new HashMap<>();
        Iterator<String> it = json.keys();

        /*
         * create decode tree for each version of huffman code
         */
        while (it.hasNext()) {
          // For "version-1" the split gives ["version", "1"] and ver is 1; a key without a hyphen,
          // or with a non-numeric suffix, throws and is wrapped as TableException.
          String sVersion = it.next();
          String[] split = sVersion.split("-");
          Integer ver = Integer.parseInt(split[1]);
          JSONObject jHuff = json.getJSONObject(sVersion).getJSONObject("huffman");
          DecodeNode root = new DecodeNode();
          // Entries are inserted in whatever order the keys come; the finished tree depends only
          // on the codes, not on that order.
          Iterator<String> itChar = jHuff.keys();

          /*
           * create tree for one specific version of huffman code
           */
          while (itChar.hasNext()) {
            String sc = itChar.next();
            JSONArray arr = jHuff.getJSONArray(sc);
            int length = arr.getInt(0);
            int huff = arr.getInt(1);
            // The key is the character's decimal code, narrowed to char.
            int c = Integer.parseInt(sc);
            DecodeNode node = root;
            // Bits are consumed from the most significant of the length bits down; "52":[5,1]
            // walks zero four times and then one, and "54":[5,0] walks zero five times.
            for (int i = length - 1; i >= 0; i--) {
              if (((huff >> i) & 1) == 0) {
                // Children are created on demand, so codes that share a prefix share the nodes
                // along it.
                if (node.zero == null) {
                  node.zero = new DecodeNode();
                }
                node = node.zero;
              } else {
                if (node.one == null) {
                  node.one = new DecodeNode();
                }
                node = node.one;
              }
              // Only the node reached by the last bit gets the character; a length of zero would
              // leave the root untouched and store nothing.
              if (i == 0) {
                node.value = (char) c;
              }
            }
          }
          // The tree is keyed by the boxed version number; if two keys carried the same number,
          // the later one replaces the earlier tree.
          huffmanDecoders.put(ver, root);
        }
      }

      return huffmanDecoders.get(version);
    }
    catch (Exception e) {
      throw new TableException(e);
    }
  }

  /**
   * Returns the encoding map for a version, keyed by character and built from the same entries as
   * the decode tree, or null for an unknown version.
   */
  synchronized Map<Character, BitCode> getHuffmanTable(int version) throws TableException {
    try {
      if (huffmanTables == null) {
        huffmanTables = new HashMap<>();
        Iterator<String> it = json.keys();

        /*
         * create lookup table for each version of huffman tree
         */
        while (it.hasNext()) {
          String sVersion = it.next();
          String[] split = sVersion.split("-");
          Integer ver = Integer.parseInt(split[1]);
          JSONObject jHuff = json.getJSONObject(sVersion).getJSONObject("huffman");
          // 128 is only an initial capacity; a larger table still fits because the map grows.
          Map<Character, BitCode> huff = new HashMap<>(128);
          Iterator<String> itChar = jHuff.keys();
          while (itChar.hasNext()) {
            String sc = itChar.next();
            JSONArray arr = jHuff.getJSONArray(sc);
            // The two JSON numbers go to BitCode in stored order, so "1":[4,15] becomes BitCode(4,
            // 15) under character 1.
            BitCode pair = new BitCode(arr.getInt(0), arr.getInt(1));
            huff.put((char) Integer.parseInt(sc), pair);
          }
          huffmanTables.put(ver, huff);
        }
      }

      return huffmanTables.get(version);
    }
    catch (Exception e) {
      throw new TableException(e);
    }
  }

  /**
   * Returns the stored array itself, not a copy, so every caller shares it and must not modify it;
   * the result is null for an unknown version.
   */
  synchronized String[] getReplacements(int version) throws TableException {
    try {
      if (replacements == null) {
        replacements = new HashMap<>();
        Iterator<String> it = json.keys();

        while (it.hasNext()) {
          String sVersion = it.next();
          String[] split = sVersion.split("-");
          Integer ver = Integer.parseInt(split[1]);
          JSONArray jRepl = json.getJSONObject(sVersion).getJSONArray("replacements");
          int size = jRepl.length();
          String[] repl = new String[size];
          // The size is checked before any string is copied, and one bad version makes this call
          // throw.
          if (size != REPLACEMENT_COUNT) {
            throw new TableException("Invalid number of replacements: " + size);
          }
          for (int i = 0; i < size; i++) {
            repl[i] = jRepl.getString(i);
          }
          replacements.put(ver, repl);
        }
      }

      return replacements.get(version);
    }
    catch (TableException e) {
      throw e;
    }
    catch (Exception e) {
      throw new TableException(e);
    }
  }

}
