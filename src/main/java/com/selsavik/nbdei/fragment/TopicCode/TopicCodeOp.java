/*
 * Maps a topic-code string to a new Item for one of many exam catalogs, with one public method per
 * catalog. Each method stores the null-cleaned code as topicCode and sets lock to 0. An
 * exact-match switch then either calls setValue with a fixed numeric string, or, for
 * "SimulationContest", sets lock to 1 and calls no setValue. The class has no fields and every
 * call builds its own Item, so the methods share no state and can be called in any order. Codes
 * and values are set per catalog: one code can map to different strings in different methods, and
 * different codes can map to the same string.
 */
package com.selsavik.nbdei.fragment.TopicCode;

import com.selsavik.nbdei.models.Item;
import com.selsavik.nbdei.util.StringUtil;

/**
 * Every method repeats the same build-then-switch steps, and the caller picks the method that
 * matches its catalog. A code that one method knows can fall to default in another: for example,
 * "QBank" is matched only by USMLE_1_Sub_Item_ByTopicCode, so passing it to any other method
 * returns an Item with no value set.
 */
public class TopicCodeOp {

    /**
     * Worked example: "Quizzes" gives topicCode "Quizzes", lock 0 and value "777779". No other
     * method in the class maps Quizzes to that string. "SimulationContest" gives lock 1 and leaves
     * the value unset.
     */
    public Item NCLEX_RN_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        // topicCode is the null-cleaned copy, and the switch below reads it, so a null code_ is "".
        item.topicCode = StringUtil.getRidOfNull(code_);
        // lock is set to 0 before the switch so that only the SimulationContest branch returns 1.
        // Every other input, matched or not, comes back with 0.
        item.lock = 0;

        // Matching is exact and case-sensitive, so "questions" or " Questions" falls through
        // to default.
        switch (item.topicCode){
            // Each matched code passes its value to setValue as a String, not a number, so leading
            // digits and length are kept exactly as written.
            case "Questions":
                item.setValue("777777");
                break;

            case "Quizzes":
                item.setValue("777779");
                break;

            case "Mnemonics":
                item.setValue("888888");
                break;

            case "Multimedia":
                item.setValue("3899");
                break;

            case "Skills":
                item.setValue("318");
                break;

            case "Terminology":
                item.setValue("777778");
                break;

            // This branch never calls setValue, so the returned value is whatever a freshly
            // constructed Item holds. The same is true in every method below.
            case "SimulationContest":
                item.lock = 1;
                break;

            // Unknown codes, including "" from a null input, return an Item that carries only
            // topicCode and lock 0. The caller can tell a miss from a match only by whether a
            // value was set.
            default: break;
        }
        return item;
    }

    /**
     * Uses the same seven codes as the RN method. Questions, Quizzes and Terminology map to the
     * short strings "10", "12" and "11", while Mnemonics "888888" and Skills "318" match RN.
     * Worked example: "Terminology" gives value "11" and lock 0.
     */
    public Item NCLEX_PN_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;

        switch (item.topicCode){
            case "Questions":
                item.setValue("10");
                break;

            case "Quizzes":
                item.setValue("12");
                break;

            case "Mnemonics":
                item.setValue("888888");
                break;


            case "Terminology":
                item.setValue("11");
                break;
            // Multimedia gets "3992" here, compared with "3899" in the RN and F_N_P methods.
            case "Multimedia":
                item.setValue("3992");
                break;
            case "Skills":
                item.setValue("318");
                break;
            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * The code set is the same as the RN and PN methods. Every value equals its N_B_D_E_I
     * counterpart except Multimedia, which is "3899" here and "4059" there. Worked example:
     * "Questions" gives "777771".
     */
    public Item F_N_P_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;

        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;

            case "Quizzes":
                item.setValue("777773");
                break;

            case "Mnemonics":
                item.setValue("888888");
                break;


            case "Terminology":
                item.setValue("777772");
                break;
            // Reuses the RN Multimedia string "3899", so these two catalogs give the same value
            // for Multimedia.
            case "Multimedia":
                item.setValue("3899");
                break;
            case "Skills":
                item.setValue("318");
                break;
            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * The mapping is the same as F_N_P except that Multimedia is "4059". Changing one of these
     * methods does not change the other, because each method holds its own case list.
     */
    public Item N_B_D_E_I_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;

        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;

            case "Quizzes":
                item.setValue("777773");
                break;

            case "Mnemonics":
                item.setValue("888888");
                break;


            case "Terminology":
                item.setValue("777772");
                break;
            case "Multimedia":
                item.setValue("4059");
                break;
            case "Skills":
                item.setValue("318");
                break;
            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Has no Multimedia or Skills case, so those codes fall to default here. It adds Resources
     * mapped to "888881". The full mapping matches Pre_Medical_Sub_Item_ByTopicCode, only with the
     * cases in a different order.
     */
    public Item NBDE_II_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Quizzes":
                item.setValue("777773");
                break;
            case "Mnemonics":
                item.setValue("888888");
                break;
            case "Terminology":
                item.setValue("777772");
                break;
            // "888881" is also the Resources value in USMLE_1 and Pre_Medical, but C_M_A maps
            // Resources to "777774".
            case "Resources":
                item.setValue("888881");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Matches "QBank" rather than Quizzes or Terminology, so "Quizzes" returns with no value set.
     * Multimedia maps to "3757". Worked example: "QBank" gives value "777772" and lock 0.
     */
    public Item USMLE_1_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "QBank":
                item.setValue("777772");
                break;
            case "Mnemonics":
                item.setValue("888888");
                break;

            case "Multimedia":
                item.setValue("3757");
                break;
            case "Resources":
                item.setValue("888881");
                break;
            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * "Quality" takes "777773" and "Quizzes" takes "777774", one step higher than the "777773"
     * Quizzes uses in most other methods. Mnemonics is not matched here.
     */
    public Item P_T_C_B_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Quality":
                item.setValue("777773");
                break;
            case "Quizzes":
                item.setValue("777774");
                break;
            case "Compounding":
                item.setValue("777772");
                break;
            case "Multimedia":
                item.setValue("3902");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * The five matched codes take "777771" to "777775" in the order the cases appear. For example,
     * "ImportantInfo" gives "777775".
     */
    public Item Real_Estate_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Topics":
                item.setValue("777772");
                break;
            case "Vocabulary":
                item.setValue("777773");
                break;
            case "CheatSheets":
                item.setValue("777774");
                break;
            case "ImportantInfo":
                item.setValue("777775");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * The cases match Air_Force_Sub_Item_ByTopicCode value for value, except that "777774" belongs
     * to "EBookReview" here and to "Mnemonics" there. Multimedia maps to "777775", not to one of
     * the four-digit strings used by the first methods.
     */
    public Item AS_VAB_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "AFQTPre":
                item.setValue("777772");
                break;
            case "Vocabulary":
                item.setValue("777773");
                break;
            case "EBookReview":
                item.setValue("777774");
                break;
            case "Multimedia":
                item.setValue("777775");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Gives each code the same value as NBDE_II_Sub_Item_ByTopicCode. Only the case order differs,
     * and case order has no effect on the result because each code matches exactly one label.
     */
    public Item Pre_Medical_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Resources":
                item.setValue("888881");
                break;
            case "Terminology":
                item.setValue("777772");
                break;
            case "Mnemonics":
                item.setValue("888888");
                break;
            case "Quizzes":
                item.setValue("777773");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Terminology maps to "777774" here, while most methods with a Terminology case use "777772".
     * In this method "777772" belongs to "Passages" and "777773" to "CARS".
     */
    public Item M_C_A_T_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Passages":
                item.setValue("777772");
                break;
            case "CARS":
                item.setValue("777773");
                break;
            case "Terminology":
                item.setValue("777774");
                break;
            case "Mnemonics":
                item.setValue("888888");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Mnemonics maps to "777774" instead of the "888888" most methods use. "SimulationContest"
     * still only sets lock to 1.
     */
    public Item Air_Force_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "AFQTPre":
                item.setValue("777772");
                break;
            case "Vocabulary":
                item.setValue("777773");
                break;
            case "Mnemonics":
                item.setValue("777774");
                break;
            case "Multimedia":
                item.setValue("777775");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Resources maps to "777774", unlike the "888881" it gets in other methods. Quizzes takes
     * "777772" and "PracticeTest" takes "777773". Worked example: "ClinicalSkills" gives "777775".
     */
    public Item C_M_A_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "PracticeTest":
                item.setValue("777773");
                break;
            case "Resources":
                item.setValue("777774");
                break;
            case "Quizzes":
                item.setValue("777772");
                break;
            case "ClinicalSkills":
                item.setValue("777775");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Two codes contain a space, "Care Skills" and "Nurse Aid", and must arrive with exactly one
     * space to match. There is no Questions case, so "Questions" returns with no value set.
     */
    public Item C_N_A_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Care Skills":
                item.setValue("777773");
                break;
            case "Nurse Aid":
                item.setValue("777772");
                break;
            case "Knowledge":
                item.setValue("777771");
                break;
            case "Mnemonics":
                item.setValue("888888");
                break;
            // Glossary maps to "777774" here and to "777772" in
            // CompTIA_APuls_Sub_Item_ByTopicCode.
            case "Glossary":
                item.setValue("777774");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * "Topics" maps to "888881" here, while Real_Estate maps the same code to "777772". "Tips"
     * takes "888882". Worked example: "Multimedia" gives "3996".
     */
    public Item E_M_T_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Practice":
                item.setValue("777772");
                break;
            case "Tips":
                item.setValue("888882");
                break;
            case "Topics":
                item.setValue("888881");
                break;
            case "Multimedia":
                item.setValue("3996");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Uses the RN code set without Skills. The values follow the common pattern "777771",
     * "777772", "777773" and "888888", with Multimedia at "3995".
     */
    public Item A_C_L_S_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Terminology":
                item.setValue("777772");
                break;
            case "Quizzes":
                item.setValue("777773");
                break;
            case "Mnemonics":
                item.setValue("888888");
                break;
            case "Multimedia":
                item.setValue("3995");
                break;

            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Two codes share the "8888xx" range: "Checkpoints" maps to "888881" and "VideoIntegration" to
     * "888882". "Glossary" takes "777772".
     */
    public Item CompTIA_APuls_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
    switch (item.topicCode){
        case "Questions":
            item.setValue("777771");
            break;
        case "Checkpoints":
            item.setValue("888881");
            break;
        case "Glossary":
            item.setValue("777772");
            break;
        case "VideoIntegration":
            item.setValue("888882");
            break;


        case "SimulationContest":
            item.lock = 1;
            break;
        default: break;
    }
    return item;
}

    /**
     * "CDLManual", "Definitions" and "Resources" map to "888881", "888882" and "888883" in that
     * order. Only "Questions" uses the "777771" form.
     */
    public Item C_D_L_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Definitions":
                item.setValue("888882");
                break;
            case "Resources":
                item.setValue("888883");
                break;
            case "CDLManual":
                item.setValue("888881");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Definitions maps to "888881" here but to "888882" in C_D_L. "Transactions" and "Accounting"
     * take "777772" and "777773".
     */
    public Item CPA_FAR_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "Definitions":
                item.setValue("888881");
                break;
            case "Accounting":
                item.setValue("777773");
                break;
            case "Transactions":
                item.setValue("777772");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Has no Questions case. "Audit" holds "777771", "Control" "777772" and "MoreQ" "777773",
     * while "Definitions" keeps "888881".
     */
    public Item CPA_AUD_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Definitions":
                item.setValue("888881");
                break;
            case "MoreQ":
                item.setValue("777773");
                break;
            case "Audit":
                item.setValue("777771");
                break;
            case "Control":
                item.setValue("777772");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * "More" maps to the five-character "77777". Every method in the class that has a More case
     * uses this same string.
     */
    public Item CPA_BEC_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "CorporateGovernance":
                item.setValue("777771");
                break;
            case "EconomicConcepts":
                item.setValue("777772");
                break;
            case "FinancialManagement":
                item.setValue("777773");
                break;
            case "More":
                item.setValue("77777");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Three named areas take "777771" to "777773" in case order, plus the shared More value.
     * Worked example: "BusinessLaw" gives "777772".
     */
    public Item CPA_REG_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "EthicsCompliance":
                item.setValue("777771");
                break;
            case "BusinessLaw":
                item.setValue("777772");
                break;
            case "FederalTaxIssues":
                item.setValue("777773");
                break;
            case "More":
                item.setValue("77777");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * "NetworkSecurity" maps to "777773" both here and in CompTIA_Network_Sub_Item_ByTopicCode,
     * but the two methods differ in their other codes.
     */
    public Item CompTIA_Security_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "PracticeQuestions":
                item.setValue("777771");
                break;
            case "AccessControl":
                item.setValue("777772");
                break;
            case "NetworkSecurity":
                item.setValue("777773");
                break;
            case "More":
                item.setValue("77777");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Architecture, Operations and Security take "777771" to "777773" in order. Any code outside
     * these, such as "Questions", falls to default.
     */
    public Item CompTIA_Network_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "NetworkArchitecture":
                item.setValue("777771");
                break;
            case "NetworkOperations":
                item.setValue("777772");
                break;
            case "NetworkSecurity":
                item.setValue("777773");
                break;
            case "More":
                item.setValue("77777");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Mnemonics maps to "777773" here instead of "888888", and Multimedia to "777772". Worked
     * example: "More" gives "77777" and lock 0.
     */
    public Item USMLE_2_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Questions":
                item.setValue("777771");
                break;
            case "More":
                item.setValue("77777");
                break;
            case "Mnemonics":
                item.setValue("777773");
                break;
            case "Multimedia":
                item.setValue("777772");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * "Chapters" maps to "777773" and "Multimedia" to "777772". Case order does not follow value
     * order, which does not affect the result.
     */
    public Item P_M_P_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Chapters":
                item.setValue("777773");
                break;
            case "Questions":
                item.setValue("777771");
                break;
            case "More":
                item.setValue("77777");
                break;
            case "Multimedia":
                item.setValue("777772");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * "Practice Tests" contains a space and matches only that exact spelling. "PracticeTests" or
     * "Practice  Tests" falls to default.
     */
    public Item T_E_A_S_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Practice Tests":
                item.setValue("777772");
                break;
            case "Questions":
                item.setValue("777771");
                break;
            case "More":
                item.setValue("77777");
                break;
            case "Multimedia":
                item.setValue("777773");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * Quizzes maps to "777772" here, compared with "777773" in most other methods. Multimedia
     * takes "777773".
     */
    public Item H_E_S_I_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Quizzes":
                item.setValue("777772");
                break;
            case "Questions":
                item.setValue("777771");
                break;
            case "More":
                item.setValue("77777");
                break;
            case "Multimedia":
                item.setValue("777773");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }

    /**
     * AFQTPre maps to "777773" here but to "777772" in AS_VAB and Air_Force. Multimedia takes
     * "777772". Worked example: "Questions" gives "777771" and lock 0.
     */
    public Item N_A_V_Y_Sub_Item_ByTopicCode(String code_){
        Item item = new Item();
        item.topicCode = StringUtil.getRidOfNull(code_);
        item.lock = 0;
        switch (item.topicCode){
            case "Multimedia":
                item.setValue("777772");
                break;
            case "More":
                item.setValue("77777");
                break;
            case "AFQTPre":
                item.setValue("777773");
                break;
            case "Questions":
                item.setValue("777771");
                break;


            case "SimulationContest":
                item.lock = 1;
                break;
            default: break;
        }
        return item;
    }
}
