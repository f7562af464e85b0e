/*
 * Holds a version's compression tables as one constant JSON text: an ordered "replacements" list
 * of substrings and a "huffman" object in which each entry pairs a string key with two numbers.
 * Nothing here parses the text; other code reads it from this field.
 */
package com.telranix.compression;

/**
 * The 31 replacement entries fit the range the shown code reserves for them:
 * PayloadEncoder.applyReplacements turns the entry at position n, counting from 1, into the single
 * character with code n, and PayloadDecoder.decompress treats decoded values 1 to 31 (below 0x20)
 * as replacement indices. A list longer than 31 would run past that check.
 */
public class CompressionTableData {


    /**
     * Order in "replacements" matters, because entries are substituted one after another over the
     * whole text, so an earlier entry consumes characters before a later overlapping one is
     * searched for; for example, in "0;;;" the entry ";;;" is taken out first, leaving nothing for
     * "0;" to match. In "huffman" every pair has a first number from 4 to 16 and a second that
     * fits in that many bits, e.g. [4,15] is 1111 and [16,44929] stays below 65536. This is the
     * shape BitCode expects, and BitWriter.writeBits ORs the value into a shifted int, so a value
     * wider than its length would corrupt the neighbouring codes.
     */
    public final static String tableJson="{\n" +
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
            "}";

}
