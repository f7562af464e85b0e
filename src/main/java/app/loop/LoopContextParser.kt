/*
 * Turns two text encodings of loop positions into LoopContext lists, one per ';'-separated entry,
 * in input order. Each entry's loop id is looked up through the session's listener handler, and
 * the element found decides how the position is read. Database values hold a number or an item
 * code, while form values hold a numeric index plus an optional sub-index. Malformed entries raise
 * ExpressionMessageException.
 */
package app.loop

import app.database.error.ExpressionMessageException

import torvador.SurveySession

import java.io.FileNotFoundException

internal class LoopContextParser 
{
    // Entries have the form "loopId=value", separated by ';'
    @Throws(FileNotFoundException::class, ExpressionMessageException::class)
    fun parseLoopContexts(engineContext: SurveySession, dbContext: String):List<LoopContext>
    {
        // An empty string yields an empty list, but a trailing ';' produces an empty entry that
        // fails the two-part check below.
        if (dbContext.isEmpty())
        {
            return mutableListOf<LoopContext>()
        } 
        
        val loopContext = mutableListOf<LoopContext>()
        
        val items = dbContext.split(";")
        
        items.forEach()
        {
            it ->
            
            val list = it.split("=")
            // Exactly one '=' is required, so both "L1" and "L1=2=3" throw.
            if (list.size != 2)
            {
                throw ExpressionMessageException("Invalid loop context DB value: $dbContext")
            }
            
            val loopId = list.first()
            val index = list.last()
            
            val loopEl = engineContext.listenerHandler.getLoopQuestion(loopId)
            
            // Auto-increment loops store the position itself, e.g. "L1=2" gives index 2.
            if (loopEl.isAutoIncrement())
            {
                val idx = index.toInt()
                loopContext.add(LoopContext(loop = loopEl, index = idx, subIndex = null))
            } else
            {
                // Other loops store an item code, and the index becomes the position of the first
                // declarator item with that code. For example, codes A, B, C with "L1=B" give 1,
                // and the index stays -1 when nothing matches.
                var indexContext = -1 
                val children = loopEl.declarator.items
                for (child in children.withIndex())
                {
                    val code = child.value.code
                    
                    if (code == index)
                    {
                        indexContext = child.index  
                        break
                    } 
                } 
                loopContext.add(LoopContext(loop = loopEl, index = indexContext, subIndex = null))
            }
            
        } 
        
        return loopContext
    } 
    
    // Entries have the form "loopId,index[,subIndex]", separated by ';'
    @Throws(FileNotFoundException::class, ExpressionMessageException::class)
    fun parseFormContexts(engineContext: SurveySession, formContext: String):List<LoopContext>
    {
        if (formContext.isEmpty())
        {
            return mutableListOf<LoopContext>()
        }
        
        val loopContext = mutableListOf<LoopContext>()
        
        val items = formContext.split(";")
        items.forEach()
        {
            val list = it.split(",")
            if (list.isEmpty())
            {
                throw ExpressionMessageException("Invalid loop context Form value: $formContext")
            }
            
            val loopId = list.first()
            
            // Reading list[1] inside the try also covers entries with no comma, so a missing index
            // and a non-numeric index both become ExpressionMessageException.
            try
            {
                list[1].toInt()
            } 
            catch (e: Exception) 
            {
                throw ExpressionMessageException("Invalid loop context value to get loop index: $formContext")
            }
            
            var indexContext = list[1].toInt()
            
            val loopEl = engineContext.listenerHandler.getLoopQuestion(loopId)
            
            if (loopEl.isAutoIncrement())
            {
                // For auto-increment loops, an index past the end is clamped to the last item,
                // e.g. 7 with three items becomes 2; other loops keep the number as given.
                if (indexContext > loopEl.declarator.items.size - 1)
                {
                    indexContext = loopEl.declarator.items.size - 1
                }
            } 
            
            var subIndexContext: Int? = null
            
            // Only an entry with exactly three parts sets the sub-index; with four or more parts
            // it stays null.
            if (list.size == 3)
            {
                subIndexContext = list[2].toInt()
            }
            
            loopContext.add(LoopContext(loop = loopEl, index = indexContext, subIndex = subIndexContext))
        } 

        return loopContext
    } 
}
